// Stand-in for the app's HTTP API server (see ApiServer): the base of one area's answers. Each area
// (StartApi, ChatApi, LiveApi, ...) answers the paths of its group, one method a path, from the
// shared ApiStore; answer() gives null for a path that is not the area's.
package app.apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class ApiArea {
    /** The message of a request refused for want of a valid uid and token. */
    static final String LOGGED_OUT = "登录已失效，请重新登录";

    final ApiStore store;

    ApiArea(ApiStore store) {
        this.store = store;
    }

    /** The body for a path, or null when the path is not this area's. */
    abstract Object answer(String path, Map<String, String> p);

    /** The account that the request's uid and token stand for, or null. */
    ApiStore.Account me(Map<String, String> p) {
        return store.session(p.get("uid"), p.get("token"));
    }

    /** The stored account whose uid is the parameter's value, or null. */
    ApiStore.Account account(String uid) {
        try {
            return store.accountByUid(Integer.parseInt(trim(uid)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, Object> userFields(ApiStore.Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", a.uid);
        data.put("numid", a.uid);
        data.put("nickname", a.nickname);
        data.put("appface", a.appface);
        data.put("sex", a.sex);
        data.put("age", a.age);
        return data;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", 1);
        body.put("msg", "");
        if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    static Map<String, Object> refused(String msg) {
        return refused(ApiServer.REFUSED, msg);
    }

    static Map<String, Object> refused(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", code);
        body.put("msg", msg);
        return body;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
