// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "settings" group of
// paths (invitation, push settings, reports, answers, tags and help screens).
package app.apiserver;

import java.util.Map;

final class SettingsApi extends ApiArea {
    SettingsApi(ApiStore store) {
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
