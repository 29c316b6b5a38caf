// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "start" group of
// paths (device ids, the domain check, the start-up config, phone codes, login and registration,
// passwords, the bound phone, the album and skills chosen at registration).
package app.apiserver;

import java.util.ArrayList;
import java.util.List;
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
            case "/trace/index/netease_fail":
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
            case "/passport/domain":
                return domain();
            case "/passport/phone_login":
                return phoneLogin(p);
            case "/passport/find_password":
                return newPassword(p.get("phone"), p.get("msg_code"), p.get("password1"), p.get("password2"));
            case "/passport/set_password":
                return newPassword(p.get("phone"), p.get("msg_code"), p.get("new_password1"), p.get("new_password2"));
            case "/account/edit_password":
                return editPassword(p);
            case "/passport/bind_phone":
                return bindPhone(p);
            case "/u/passport/checkVoiceVerify":
                return checkVoiceVerify(p);
            case "/photo/server_photo":
                return serverPhoto(p);
            case "/u/skill/cfg":
                return ok(store.catalogue("skills"));
            case "/u/skill/set":
                return setSkills(p);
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
        ApiStore.Account me = me(p);
        if (phone.isEmpty() && me != null) {
            phone = me.boundPhone != null ? me.boundPhone : me.phone;
        }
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
        return ok(loginData(login.account));
    }

    /** LoginResponse of a password login: the phone's account when the password is its own. */
    private Object phoneLogin(Map<String, String> p) {
        ApiStore.Account a = store.loginWithPassword(trim(p.get("phone")), trim(p.get("password")));
        if (a == null) {
            return refused("手机号或密码错误");
        }
        return ok(loginData(a));
    }

    /** LoginData: UserInfo fields plus token, phone, netease_token, type and reg_model. */
    private static Map<String, Object> loginData(ApiStore.Account a) {
        Map<String, Object> data = userFields(a);
        data.put("token", a.token);
        data.put("phone", a.phone);
        data.put("netease_token", a.imToken);
        data.put("type", a.profileDone ? "login" : "reg");
        data.put("reg_model", 0);
        return data;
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

    /** DomainSwitchResponse: data.domain names the hosts to use from now on (this server). */
    private Object domain() {
        Map<String, Object> hosts = map("image", store.host);
        hosts.put("upload", store.host);
        hosts.put("gift", store.host);
        hosts.put("room_msg", store.host);
        hosts.put("news", store.host + "/?");
        return ok(map("domain", hosts));
    }

    /** HttpBaseResponse: a reset (or first) password for the phone's account, with the code sent to it. */
    private Object newPassword(String phone, String code, String password1, String password2) {
        phone = trim(phone);
        ApiStore.Account account = store.accountByPhone(phone);
        if (account == null) {
            return refused("该手机号未注册");
        }
        String error = store.useCode(phone, trim(code));
        if (error != null) {
            return refused(error);
        }
        String bad = passwordError(password1, password2);
        if (bad != null) {
            return refused(bad);
        }
        account.password = password1;
        return ok(null);
    }

    /** HttpBaseResponse (msg shown on success): a new password when the old one is right. */
    private Object editPassword(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        if (me.password == null || !me.password.equals(p.get("old_password"))) {
            return refused("旧密码错误");
        }
        String bad = passwordError(p.get("new_password1"), p.get("new_password2"));
        if (bad != null) {
            return refused(bad);
        }
        me.password = p.get("new_password1");
        Map<String, Object> body = ok(null);
        body.put("msg", "密码修改成功");
        return body;
    }

    private static String passwordError(String password1, String password2) {
        if (password1 == null || !password1.matches("[A-Za-z0-9]{4,16}")) {
            return "密码格式有误，只能为数字、字母";
        }
        return password1.equals(password2) ? null : "两次密码输入不相同";
    }

    /** HttpBaseResponse (msg shown): binds the phone, with the code sent to it, to my account. */
    private Object bindPhone(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String phone = trim(p.get("phone"));
        String error = store.useCode(phone, trim(p.get("code")));
        if (error != null) {
            return refused(error);
        }
        if (!store.bindPhone(me, phone)) {
            return refused("该手机号已被绑定");
        }
        Map<String, Object> body = ok(null);
        body.put("msg", "绑定成功");
        return body;
    }

    /** HttpBaseResponse (msg shown): the voice code sent to my phone. */
    private Object checkVoiceVerify(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String error = store.useCode(me.boundPhone != null ? me.boundPhone : me.phone, trim(p.get("code")));
        if (error != null) {
            return refused(error);
        }
        Map<String, Object> body = ok(null);
        body.put("msg", "验证成功");
        return body;
    }

    /** UserPhotoResponse: "keys" (comma list; "," for none) becomes my album; the first is the face if I have none. */
    private Object serverPhoto(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        synchronized (store) {
            me.album.clear();
            for (String key : trim(p.get("keys")).split(",")) {
                if (!key.trim().isEmpty()) {
                    me.album.add(key.trim());
                }
            }
            if (me.appface.equals(store.picture("head.png")) && !me.album.isEmpty()) {
                me.appface = me.album.get(0);
                store.userInfoChanged(me);
            }
            return ok(albumRows(me));
        }
    }

    /** HttpBaseResponse: "skills" (comma list of catalogue sids) are kept as mine. */
    private Object setSkills(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Integer> known = new ArrayList<>();
        for (Map<String, Object> skill : store.catalogue("skills")) {
            known.add(((Number) skill.get("sid")).intValue());
        }
        List<Integer> chosen = new ArrayList<>();
        for (String sid : trim(p.get("skills")).split(",")) {
            try {
                int id = Integer.parseInt(sid.trim());
                if (!known.contains(id)) {
                    return refused("标签不存在");
                }
                chosen.add(id);
            } catch (NumberFormatException e) {
                // an empty choice keeps no skill
            }
        }
        synchronized (store) {
            me.skills.clear();
            me.skills.addAll(chosen);
        }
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
