// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "dating" group of
// paths (video-dating match tasks and speed matching).
package app.apiserver;

import java.util.Map;

final class DatingApi extends ApiArea {
    DatingApi(ApiStore store) {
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
