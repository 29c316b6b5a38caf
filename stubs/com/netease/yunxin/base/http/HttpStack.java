// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): HttpStack.
package com.netease.yunxin.base.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain blocking HTTP calls over HttpURLConnection. */
public final class HttpStack {

    private static final int TIMEOUT_MS = 10000;

    private HttpStack() {
    }

    public static class HttpStackResponse {
        public int code;
        public String result;
    }

    /** POSTs to the url with an empty body; null when the request could not be made. */
    public static HttpStackResponse doPost(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.getOutputStream().close();
            HttpStackResponse response = new HttpStackResponse();
            response.code = conn.getResponseCode();
            InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                response.result = out.toString("UTF-8");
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
