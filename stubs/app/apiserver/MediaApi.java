// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "media" group of
// paths (the video show's approval and upload token).
package app.apiserver;

import java.util.Map;

final class MediaApi extends ApiArea {
    MediaApi(ApiStore store) {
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
