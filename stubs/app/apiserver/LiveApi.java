// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "live" group of
// paths (live rooms, link-mic, red bags, the wheel, admins and room messages).
package app.apiserver;

import java.util.Map;

final class LiveApi extends ApiArea {
    LiveApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            default:
                return null;
        }
    }
}
