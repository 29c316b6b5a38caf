// Stand-in for the app's HTTP API server, for runs and tests on this machine. A small HTTP server
// on 127.0.0.1 (a free port picked at start) that answers the app's requests from what ApiStore
// keeps; each group of paths is answered by its own area (StartApi, ChatApi, LiveApi, ...). The caller starts it,
// points the app's hosts at it (pointApp, i.e. ServerUrls.apiHosts) and stops it. Bodies have the
// shapes the app's response beans parse: {"result":1,"msg":"","data":{...}}; a refusal is
// {"result":-100,"msg":"..."}; unknown paths get 404. Files in multipart bodies are kept and served back (GET).
package app.apiserver;

import app.config.ServerUrls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qiniu.pili.droid.rtcstreaming.conference.MeetingSession;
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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    /** The app's answer code for a refused request (shown on the login pages). */
    public static final int REFUSED = -100;

    private final ApiStore store;
    /** One a group of paths (shared/api-endpoints.md), each in its own file. */
    private final List<ApiArea> areas;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public ApiServer() {
        this(new ApiStore());
    }

    public ApiServer(ApiStore store) {
        this.store = store;
        areas = Arrays.asList(new StartApi(store), new HomeApi(store), new ChatApi(store),
                new ListsApi(store), new CallsApi(store), new DatingApi(store), new LiveApi(store),
                new GiftsApi(store), new PayApi(store), new ProfileApi(store), new SettingsApi(store),
                new MomentsApi(store), new MediaApi(store));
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
        store.host = baseUrl;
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
     * "news"), testHosts and the RTC room auth's host (MeetingSession.authHost) at this server; call after start().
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
        MeetingSession.authHost = baseUrl.substring("http://".length());
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!"GET".equals(method) && !"POST".equals(method)) {
                send(exchange, 405, null);
                return;
            }
            byte[] kept = "GET".equals(method) ? store.file(exchange.getRequestURI().getPath()) : null;
            if (kept != null) {
                exchange.sendResponseHeaders(200, kept.length == 0 ? -1 : kept.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(kept);
                }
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

    /** The body for a path, or null for a path that no area knows. */
    private Object answer(String path, Map<String, String> p) {
        for (ApiArea area : areas) {
            Object body = area.answer(path, p);
            if (body != null) {
                return body;
            }
        }
        return null;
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

    // ---- requests: query string and form body (application/x-www-form-urlencoded or multipart) ----

    private Map<String, String> params(HttpExchange exchange) throws IOException {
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
            } else if (type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(raw, type, params);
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

    /** Text parts become parameters; each file part is kept (ApiStore.keepFile) and its field holds its URL. */
    private void parseMultipart(byte[] raw, String type, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            String content = part.substring(head + 4);
            byte[] bytes = content.substring(0, content.endsWith("\r\n") ? content.length() - 2 : content.length())
                    .getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            into.put(name.group(1), file.find() ? baseUrl + store.keepFile(file.group(1), bytes)
                    : new String(bytes, StandardCharsets.UTF_8));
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
