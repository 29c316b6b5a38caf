// Stand-in for the NetEase Yunxin NOS upload SDK (com.netease.yunxin.nos): NosHttpClient.
package com.netease.yunxin.nos.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Blocking HTTP over HttpURLConnection. */
public final class NosHttpClient {

    private static final int TIMEOUT_MS = 30000;

    private NosHttpClient() {
    }

    public static class HttpResponse {
        public int statusCode;
        public String body;

        @Override
        public String toString() {
            return "HttpResponse{statusCode=" + statusCode + ", body=" + body + "}";
        }
    }

    /** POSTs the body with the headers; null when the request could not be made. */
    public static HttpResponse post(String url, Map<String, String> headers, byte[] body) {
        if (url == null || url.isEmpty()) {
            return null;
        }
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
            OutputStream os = conn.getOutputStream();
            if (body != null) {
                os.write(body);
            }
            os.close();
            HttpResponse response = new HttpResponse();
            response.statusCode = conn.getResponseCode();
            InputStream in = response.statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                response.body = out.toString("UTF-8");
            }
            return response;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
