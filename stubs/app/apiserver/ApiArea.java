// Stand-in for the app's HTTP API server (see ApiServer): the base of one area's answers. Each area
// (StartApi, ChatApi, LiveApi, ...) answers the paths of its group, one method a path, from the
// shared ApiStore; answer() gives null for a path that is not the area's.
package app.apiserver;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NimCloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** The album's rows as UserPhotoResponse lists them (pid from 1, key, img_url). */
    static List<Object> albumRows(ApiStore.Account a) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < a.album.size(); i++) {
            Map<String, Object> photo = map("img_url", a.album.get(i));
            photo.put("key", a.album.get(i));
            photo.put("pid", i + 1);
            rows.add(photo);
        }
        return rows;
    }

    /**
     * The refusal, with the code the screens handle, of a request that needs a passed real-name
     * check: none done (-10009) or one in review (-10050); null once passed.
     */
    static Map<String, Object> realNameRefusal(ApiStore.Account a) {
        if (a.realNameState == 0) {
            return refused(-10009, "未实名认证");
        }
        return a.realNameState == 1 ? refused(-10050, "实名认证审核中") : null;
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

    /** A custom notice {"type":type,"data":data} from the system account "911" to the account. */
    static void notify(ApiStore.Account to, int type, Map<String, Object> data) {
        Map<String, Object> notice = map("type", type);
        notice.put("data", data);
        NimCloud.serverSend("911", String.valueOf(to.uid), new Gson().toJson(notice));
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
