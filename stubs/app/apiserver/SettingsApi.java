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
            case "/user/reportCfgNew":
                return me(p) == null ? refused(LOGGED_OUT) : ok(map("list", store.catalogue("report_reasons")));
            case "/user/add_report":
                return addReport(p);
            default:
                return null;
        }
    }

    /** ReportSuccessResponse; keeps the caller's report of "touid" for one of the catalogue's reasons. */
    private Object addReport(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        if (account(p.get("touid")) == null) {
            return refused("用户不存在");
        }
        for (Map<String, Object> reason : store.catalogue("report_reasons")) {
            if (trim(p.get("rid")).equals(String.valueOf(((Number) reason.get("rid")).intValue()))) {
                store.addReport("/user/add_report", p);
                return ok(null);
            }
        }
        return refused("请选择举报原因");
    }
}
