// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "chat" group of
// paths (one-to-one chat, its price, settings, black list and remarks).
package app.apiserver;

import java.util.Map;

final class ChatApi extends ApiArea {
    ChatApi(ApiStore store) {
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
