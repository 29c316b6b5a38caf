// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "calls" group of
// paths (audio and video calls, their spend, and missions).
package app.apiserver;

import java.util.Map;

final class CallsApi extends ApiArea {
    CallsApi(ApiStore store) {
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
