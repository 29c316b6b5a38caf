// Stand-in for the app's HTTP API server, for runs and tests on this machine. A small HTTP server
// on 127.0.0.1 (a free port picked at start) that answers the requests the start screen, the
// phone-code login and the first home screen send, from what ApiStore keeps. The caller starts it,
// points the app's hosts at it (pointApp, i.e. ServerUrls.apiHosts) and stops it. Bodies have the
// shapes the app's response beans parse: {"result":1,"msg":"","data":{...}}; a refusal is
// {"result":-100,"msg":"..."}; unknown paths get 404.
package app.apiserver;

import app.config.ServerUrls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    /** The app's answer code for a refused request (shown on the login pages). */
    public static final int REFUSED = -100;

    private final ApiStore store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public ApiServer() {
        this(new ApiStore());
    }

    public ApiServer(ApiStore store) {
        this.store = store;
    }

    public ApiStore store() {
        return store;
    }

    /** The last code sent to the phone (the phone's inbox); null if none. */
    public String lastCodeFor(String phone) {
        return store.lastCodeFor(phone);
    }

    /** Binds 127.0.0.1 on a free port and starts; returns the base URL, e.g. http://127.0.0.1:40123. */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        s.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized String baseUrl() {
        return baseUrl;
    }

    /**
     * Points every host key of ServerUrls.apiHosts ("https", "image", "upload", "gift", "room_msg",
     * "news") and testHosts at this server; call after start().
     */
    public synchronized void pointApp() {
        if (baseUrl == null) {
            throw new IllegalStateException("not started");
        }
        for (String key : ServerUrls.apiHosts.keySet()) {
            ServerUrls.apiHosts.put(key, "news".equals(key) ? baseUrl + "/?" : baseUrl);
        }
        for (String key : ServerUrls.testHosts.keySet()) {
            ServerUrls.testHosts.put(key, baseUrl);
        }
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!"GET".equals(method) && !"POST".equals(method)) {
                send(exchange, 405, null);
                return;
            }
            Map<String, String> params = params(exchange);
            Object body = answer(exchange.getRequestURI().getPath(), params);
            send(exchange, body == null ? 404 : 200, body);
        } catch (RuntimeException e) {
            send(exchange, 500, null);
        } finally {
            exchange.close();
        }
    }

    /** The body for a path, or null for a path this server does not know. */
    private Object answer(String path, Map<String, String> p) {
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
            case "/v3-1/user/space":
                return userSpace(p);
            case "/user/wallet":
                return wallet(p);
            default:
                return null;
        }
    }

    /** InitCfgResponse: data holds the stored config fields (adx only when a start ad is stored). */
    private Object initCfg(Map<String, String> p) {
        Map<String, Object> data = store.config();
        ApiStore.Account account = store.session(p.get("uid"), p.get("token"));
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
        ApiStore.Account me = store.session(p.get("uid"), p.get("token"));
        if (me == null) {
            return refused("登录已失效，请重新登录");
        }
        String nickname = trim(p.get("nickname"));
        if (nickname.isEmpty()) {
            return refused("请输入昵称");
        }
        store.updateProfile(me, nickname, trim(p.get("sex")), trim(p.get("birthday")));
        return ok(null);
    }

    /** like.UserInfoResponse: data is ToUserInfo of "touid" (the caller itself when absent). */
    private Object userSpace(Map<String, String> p) {
        ApiStore.Account me = store.session(p.get("uid"), p.get("token"));
        if (me == null) {
            return refused("登录已失效，请重新登录");
        }
        ApiStore.Account who = me;
        String touid = trim(p.get("touid"));
        if (!touid.isEmpty()) {
            try {
                who = store.accountByUid(Integer.parseInt(touid));
            } catch (NumberFormatException e) {
                who = null;
            }
            if (who == null) {
                return refused("用户不存在");
            }
        }
        Map<String, Object> data = userFields(who);
        data.put("intro", who.intro);
        return ok(data);
    }

    /** CoinResponse: data is CoinData with the caller's balances. */
    private Object wallet(Map<String, String> p) {
        ApiStore.Account me = store.session(p.get("uid"), p.get("token"));
        if (me == null) {
            return refused("登录已失效，请重新登录");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", me.coin);
        data.put("bean", me.bean);
        data.put("gold", me.gold);
        return ok(data);
    }

    private static Map<String, Object> userFields(ApiStore.Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", a.uid);
        data.put("numid", a.uid);
        data.put("nickname", a.nickname);
        data.put("appface", a.appface);
        data.put("sex", a.sex);
        data.put("age", a.age);
        return data;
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

    // ---- bodies ----

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", 1);
        body.put("msg", "");
        if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    private static Map<String, Object> refused(String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", REFUSED);
        body.put("msg", msg);
        return body;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        Headers headers = exchange.getResponseHeaders();
        if (body != null) {
            headers.set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- requests: query string and form body (application/x-www-form-urlencoded) ----

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), "UTF-8", params);
        if ("POST".equals(exchange.getRequestMethod())) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String charset = "UTF-8";
            if (type != null && type.toLowerCase().contains("charset=")) {
                charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
            }
            byte[] raw = readAll(exchange.getRequestBody());
            if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, charset), charset, params);
            }
        }
        return params;
    }

    private static void parseForm(String text, String charset, Map<String, String> into)
            throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset);
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
