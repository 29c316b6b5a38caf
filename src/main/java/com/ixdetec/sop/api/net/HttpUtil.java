/*
 * Blocking HTTP helpers that return the response body as a UTF-8 string. GET and POST each have a
 * fixed-timeout form (10000 ms connect, 25000 ms read) that delegates to a variant taking explicit
 * timeouts. getWithQuery first appends a query string built by buildQuery and encodeQueryPart.
 * Failures, including checked IOExceptions, leave through sneakyThrow as undeclared exceptions, so
 * callers must catch Exception or Throwable rather than rely on the signatures.
 */
package com.ixdetec.sop.api.net;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

import app.util.text.StringBuildHelper;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

/**
 * Basic http request methods.
 */
public class HttpUtil {

    public static String get(String url) {
        return getWithTimeout(url, 10000, 25000);
    }

    public static String getWithQuery(String url, Map<String, String> query) {
        // With query {a=1, b=2} this builds "url?a=1&b=2"; the keys and values are
        // URL-encoded as UTF-8.
        StringBuilder sb = StringBuildHelper.newBuilderConcatStrings(url, "?");
        sb.append(buildQuery(query));
        return get(sb.toString());
    }

    /**
     * Sends a GET because no request method is set, and reads the whole body into a growing byte
     * buffer before decoding it, so the full response is held in memory. The status code is not
     * checked here; for an http connection an error status makes getInputStream throw, and that
     * exception reaches the caller through sneakyThrow.
     */
    public static String getWithTimeout(String url, int connectTimeout, int readTimeout) {
        String result;
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            InputStream inputStream = connection.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            ByteArrayBuffer baf = new ByteArrayBuffer(1024);
            int current = 0;

            while (current != -1) {
                //read by byte which is slow.
                current = bis.read();
                if (current != -1) {
                    baf.append((byte) current);
                }
            }

            // Decoding waits until every byte is collected, so a multi-byte UTF-8 character is
            // never split between reads.
            result = EncodingUtils.getString(baf.toByteArray(), "UTF-8");
            baf.clear();
            bis.close();

            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        return result;
    }

    public static String post(String url, String body) {
        return postWithTimeout(url, body, 10000, 25000);
    }

    /**
     * Returns the decoded body only for status 200; any other status returns null without reading
     * a stream, and RequestTask reports that null as an error.
     */
    public static String postWithTimeout(String url, String body, int connectTimeout, int readTimeout) {
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        String result = null;
        try {
            byte[] data = body.getBytes();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // The length is the count of encoded bytes written below, not the character count of
            // body, so text with multi-byte characters gets the larger value.
            connection.setRequestProperty("Content-Length", String.valueOf(data.length));
            OutputStream out = connection.getOutputStream();
            out.write(data);
            ByteArrayBuffer baf = null;
            // getResponseCode sends the request if it has not gone out yet and waits for the
            // status line, so the body written above is sent before this check.
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                bis = new BufferedInputStream(inputStream);
                baf = new ByteArrayBuffer(1024);
                int current = 0;

                while (current != -1) {
                    //read by byte which is slow.
                    current = bis.read();
                    if (current != -1) {
                        baf.append((byte) current);
                    }
                }

                result = EncodingUtils.getString(baf.toByteArray(), "UTF-8");
            }

            if (baf != null) {
                baf.clear();
            }

            if (bis != null) {
                bis.close();
            }

            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        return result;
    }

    /**
     * Joins entries as key=value pairs separated by '&', in the map's iteration order, then drops
     * the trailing '&'. The map must hold at least one entry: with none, deleteCharAt is given
     * index -1 and throws.
     */
    private static String buildQuery(Map<String, String> query) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            sb.append(encodeQueryPart(entry.getKey()));
            sb.append("=");
            sb.append(encodeQueryPart(entry.getValue()));
            sb.append("&");
        }

        sb = sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    private static String encodeQueryPart(String part) {
        try {
            // String.valueOf turns a null key or value into the text "null", so {a=null} encodes
            // as a=null.
            return URLEncoder.encode(String.valueOf(part), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t), which tells
        // the compiler the branch ends there.
        throw (T) thrown;
    }
}
