// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "moments" group of
// paths (posts, likes, comments and their messages).
package app.apiserver;

import java.util.Map;

final class MomentsApi extends ApiArea {
    MomentsApi(ApiStore store) {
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
