// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "home" group of
// paths (the home's native-module calls, customer service, links and script pay).
package app.apiserver;

import java.util.Map;

final class HomeApi extends ApiArea {
    HomeApi(ApiStore store) {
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
