// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "home" group of
// paths (the home's native-module calls, customer service, links and script pay).
package app.apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class HomeApi extends ApiArea {
    HomeApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/customservice/cfg":
                return customService(p);
            case "/check/update_version":
                return updateVersion(p);
            default:
                return null;
        }
    }

    /**
     * CustomServiceResponse: the stored customer-service page (url) for the place the user asks
     * from (isfrom) and, when signed in, the user; no data while no page is set.
     */
    private Object customService(Map<String, String> p) {
        String page = store.customServicePage;
        if (page == null) {
            return ok(null);
        }
        ApiStore.Account me = me(p);
        String url = page + (page.contains("?") ? "&" : "?") + "isfrom=" + trim(p.get("isfrom"))
                + (me == null ? "" : "&uid=" + me.uid);
        return ok(map("url", url));
    }

    /** CheckUpdateResponse: the stored newest release, or updateType 1 (the app is the newest). */
    private Object updateVersion(Map<String, String> p) {
        synchronized (store.release) {
            return ok(store.release.isEmpty() ? map("updateType", 1) : new LinkedHashMap<>(store.release));
        }
    }
}
