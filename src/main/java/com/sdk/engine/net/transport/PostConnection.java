/*
 * POST connection that writes request params as URL-encoded name=value pairs joined by '&'. If an
 * unnamed param appears, its value alone is sent as the raw body. The bytes are written straight
 * to the connection's output stream, and no Content-Type is set here.
 */
package com.sdk.engine.net.transport;

import android.text.TextUtils;
import android.util.Log;

import com.sdk.engine.net.param.NameValue;
import com.sdk.engine.net.request.Request.ProxyConfig;
import com.sdk.engine.log2.Charsets;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public final class PostConnection extends HttpConnection {

    public PostConnection(String url, SSLSocketFactory socketFactory,
            ProxyConfig proxyConfig) throws IOException {
        super(url, socketFactory, proxyConfig);
    }

    @Override
    public final String getMethodName() {
        return "POST";
    }

    @Override
    public final void writeBody(List body) throws IOException {
        DataOutputStream outputStream = null;

        connection.setDoOutput(true);
        byte[] postData = null;
        StringBuilder nvpair = new StringBuilder();
        boolean needsSeparator = false;
        // Each element must be a NameValue with a non-null value; a null value throws
        // NullPointerException at toString.
        for (Object aBody : body) {
            NameValue param = (NameValue) aBody;
            String key = param.getName();
            String value = param.getValue().toString();

            // The first param whose name is null or empty ends the loop, and pairs collected
            // before it are dropped; for example [a=1, ""="raw"] sends only "raw".
            if (TextUtils.isEmpty(key)) {
                // A parameter without a name is sent as the raw body
                postData = value.getBytes("UTF-8");
                break;
            }

            if (needsSeparator) {
                nvpair.append('&');
            } else {
                needsSeparator = true;
            }

            // URLEncoder turns spaces into '+' and escapes reserved characters; for example key
            // "q" with value "a b&c" gives q=a+b%26c.
            nvpair.append(URLEncoder.encode(key, "UTF-8"));
            nvpair.append('=');
            nvpair.append(URLEncoder.encode(value, "UTF-8"));
        }
        // With no params the body is zero bytes, but the output stream is still opened and the
        // request still has output enabled.
        if (postData == null) {
            postData = nvpair.toString()
                    .getBytes(Charsets.UTF8);
        }
        try
        {
            try {
                outputStream = new DataOutputStream(connection
                        .getOutputStream());
                outputStream.write(postData);
                outputStream.flush();
            } catch (NullPointerException e) {
                throw new IOException(
                        "SDK catch HttpURLConnection exception: "
                                + Log.getStackTraceString(e));
            }
        }
        finally
        {
            // The stream is closed even when writing fails; the IOException still reaches
            // ConnectionManager, which then disconnects.
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    @Override
    public final void configure() {
        // Runs from the base constructor after the method is set to POST; output is enabled later
        // in writeBody.
        connection.setRequestProperty("Connection", "Keep-Alive");
    }
}
