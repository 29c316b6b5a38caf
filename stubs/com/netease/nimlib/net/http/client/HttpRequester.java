// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: HttpRequester.
package com.netease.nimlib.net.http.client;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Asynchronous HTTP posts over HttpURLConnection; the callback hears the body and status. */
public final class HttpRequester {

    /** Hears the result of a request: the body, the HTTP status (0 when none) and any error. */
    public interface Callback {
        void onResponse(String result, int httpCode, Throwable exception);
    }

    private static final HttpRequester INSTANCE = new HttpRequester();
    private static final int TIMEOUT_MS = 30000;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;

    public static HttpRequester getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public void postJson(String url, Map<String, String> headers, String json, Callback callback) {
        postBody(url, headers, json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8), callback);
    }

    public void postBody(String url, Map<String, String> headers, byte[] body, Callback callback) {
        executor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                if (headers != null) {
                    for (Map.Entry<String, String> e : headers.entrySet()) {
                        conn.setRequestProperty(e.getKey(), e.getValue());
                    }
                }
                conn.setDoOutput(true);
                try (OutputStream os = conn.getOutputStream()) {
                    if (body != null) {
                        os.write(body);
                    }
                }
                int code = conn.getResponseCode();
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                String result = null;
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    result = out.toString("UTF-8");
                }
                if (callback != null) {
                    callback.onResponse(result, code, null);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onResponse(null, 0, e);
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }
}
