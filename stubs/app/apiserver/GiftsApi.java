// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "gifts" group of
// paths (the gift lists, sending gifts, the backpack and my gifts).
package app.apiserver;

import java.util.Map;

final class GiftsApi extends ApiArea {
    GiftsApi(ApiStore store) {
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
