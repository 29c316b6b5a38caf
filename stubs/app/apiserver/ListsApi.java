// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "lists" group of
// paths (message lists, follows and fans, search, black list, send to many).
package app.apiserver;

import java.util.Map;

final class ListsApi extends ApiArea {
    ListsApi(ApiStore store) {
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
