package app.apiserver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.ServerUrls;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * For tests of requests ApiServer does not answer: an API on 127.0.0.1 that answers the paths a test
 * gives it (others 404) and keeps each request as "path?form"; it points ServerUrls.apiHosts at
 * itself and puts them back on close.
 */
public final class ScriptedApi implements AutoCloseable {
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> hosts = new HashMap<>(ServerUrls.apiHosts);
    private final HttpServer server;

    public ScriptedApi() throws IOException {
        keepDeviceId();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(path + "?" + (query == null ? "" : query + "&") + form);
            String body = answers.get(path);
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        for (String key : hosts.keySet()) {
            ServerUrls.apiHosts.put(key, "http://127.0.0.1:" + server.getAddress().getPort());
        }
    }

    /**
     * Keeps a device id (buvid) on the device, so requests go out at once: one parked for a buvid
     * fetch that an earlier test left unanswered would never be sent.
     */
    public static void keepDeviceId() {
        RuntimeEnvironment.getApplication().getSharedPreferences("buvid_file", 0).edit()
                .putString("buvid_content", "test-buvid").commit();
    }

    /** Whether a request to path was sent whose form holds every one of parts (e.g. "coin=60"). */
    public boolean sent(String path, String... parts) {
        for (String r : requests) {
            boolean all = r.startsWith(path + "?");
            for (String p : parts) {
                all &= r.contains(p);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void close() {
        ServerUrls.apiHosts.putAll(hosts);
        server.stop(0);
    }

    /** Runs the main looper until done holds (answers arrive on HTTP threads); fails after 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Hands a JSON answer to a response handler as the HTTP client does (parsed by the handler). */
    public static void answer(Object handler, String json) throws Exception {
        ((JsonHttpResponseHandler) handler).onSuccess(200, new Header[0], new JSONObject(json));
    }
}
