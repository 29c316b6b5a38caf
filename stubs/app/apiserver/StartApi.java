// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "start" group of
// paths (device ids, the domain check, the start-up config, phone codes, login and registration).
package app.apiserver;

import java.util.Map;

final class StartApi extends ApiArea {
    StartApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/trace/getbuvid":
                return ok(map("buvid", store.buvidFor(deviceKey(p))));
            case "/trace/get_device":
            case "/trace/log/netease_login_fail":
                store.addReport(path, p);
                return ok(null);
            case "/passport/domain_check":
                return ok(map("effect", store.domainEffect));
            case "/v3-2/cfg/initCfg":
                return initCfg(p);
            case "/passport/phone_code":
                return phoneCode(p);
            case "/passport/login_captcha":
                return loginCaptcha(p);
            case "/passport/update":
                return updateProfile(p);
            default:
                return null;
        }
    }

    /** InitCfgResponse: data holds the stored config fields (adx only when a start ad is stored). */
    private Object initCfg(Map<String, String> p) {
        Map<String, Object> data = store.config();
        ApiStore.Account account = me(p);
        if (account != null && !data.containsKey("sex")) {
            data.put("sex", String.valueOf(account.sex));
        }
        return ok(data);
    }

    /** HttpBaseResponse; keeps a new 6-digit code for the phone (read back with lastCodeFor). */
    private Object phoneCode(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        if (phone.isEmpty() || !phone.matches("\\d{5,15}")) {
            return refused("请输入正确手机号");
        }
        store.sendCode(phone);
        return ok(null);
    }

    /** LoginResponse: data is LoginData (UserInfo fields plus netease_token, type, reg_model). */
    private Object loginCaptcha(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        String code = trim(p.get("msg_code"));
        if (phone.isEmpty() || code.isEmpty()) {
            return refused("请输入手机号和验证码");
        }
        ApiStore.Login login = store.loginWithCode(phone, code);
        if (login.account == null) {
            return refused(login.error);
        }
        ApiStore.Account a = login.account;
        Map<String, Object> data = userFields(a);
        data.put("token", a.token);
        data.put("phone", a.phone);
        data.put("netease_token", a.imToken);
        data.put("type", a.profileDone ? "login" : "reg");
        data.put("reg_model", 0);
        return ok(data);
    }

    /** HttpBaseResponse; the profile screen after a "reg" login: nickname, sex, birthday. */
    private Object updateProfile(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String nickname = trim(p.get("nickname"));
        if (nickname.isEmpty()) {
            return refused("请输入昵称");
        }
        store.updateProfile(me, nickname, trim(p.get("sex")), trim(p.get("birthday")));
        return ok(null);
    }

    /** A device is known by its android id, then oaid, then its model string. */
    private static String deviceKey(Map<String, String> p) {
        for (String k : new String[] {"androidid", "oaid", "imei", "mm"}) {
            String v = trim(p.get(k));
            if (!v.isEmpty()) {
                return k + ":" + v;
            }
        }
        return "unknown";
    }
}
