/*
 * POST connection for MULTIPART requests. configure enables output and sets a multipart/form-data
 * content type with a fixed boundary. writeBody hands the output stream and the params to
 * MultipartUtil.
 */
package com.sdk.engine.net.transport;

import com.sdk.engine.net.request.Request.ProxyConfig;
import com.sdk.engine.net.multipart.MultipartUtil;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public final class MultipartConnection extends HttpConnection {

    public MultipartConnection(String url, SSLSocketFactory socketFactory,
            ProxyConfig proxyConfig) throws IOException {
        super(url, socketFactory, proxyConfig);
    }

    @Override
    public final void configure() {
        connection.setDoOutput(true);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Content-Type",
                "multipart/form-data;charset=utf-8;boundary=" + "******");
    }

    @Override
    public final String getMethodName() {
        return "POST";
    }

    @Override
    public final void writeBody(List body) throws IOException {
        // getOutputStream connects the delegate, so every request property must already be set
        // before this call.
        MultipartUtil.writeMultipart(getOutputStream(), body);
    }

}
