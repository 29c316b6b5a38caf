/*
 * Base for the per-method connections. The constructor opens an HttpURLConnection, using HTTPS
 * with an optional custom socket factory and an optional HTTP proxy. It wraps the connection in
 * DelegatingConnection, disables caching, enables input, sets the method from getMethodName and
 * calls configure. ConnectionManager then calls applyConfig, applyHeaders, writeBody and
 * getResponse in that order, and calls disconnect on IOException. Subclasses supply the method
 * name, fixed request properties and body writing.
 */
package com.sdk.engine.net.transport;

import android.util.Log;

import com.sdk.engine.net.request.Request.ProxyConfig;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.net.connection.HttpResponse;
import com.sdk.engine.net.connection.HttpResponseImpl;
import com.sdk.engine.net.http.HttpOptions;
import com.sdk.engine.net.multipart.MultipartUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public abstract class HttpConnection {
    /**
     * Public so subclass configure and writeBody can reach it; set to a DelegatingConnection
     * before getMethodName or configure run.
     */
    public HttpURLConnection connection;

    public HttpConnection(String url, SSLSocketFactory socketFactory,
            ProxyConfig proxy) throws IOException {
        URL url2 = new URL(url);
        HttpURLConnection conn;
        if("https".equals(url2.getProtocol().toLowerCase(Locale.US))){
            conn = openHttpsConnection(url2, socketFactory, proxy);
        } else {
            if (proxy == null) {
                conn = (HttpURLConnection) url2.openConnection();
            } else {
                conn = (HttpURLConnection) url2.openConnection(toProxy(proxy));
            }
        }
        connection = new DelegatingConnection(conn);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // getMethodName and configure run inside this constructor, before any subclass constructor
        // body, so overrides must not depend on subclass fields.
        connection.setRequestMethod(this.getMethodName());
        this.configure();
    }

    private static HttpURLConnection openHttpsConnection(
            URL url, SSLSocketFactory socketFactory, ProxyConfig proxy)
            throws IOException {
        try {
            HttpsURLConnection conn;
            if (proxy == null) {
                conn = (HttpsURLConnection) url.openConnection();
            } else {
                conn = (HttpsURLConnection) url.openConnection(toProxy(proxy));
            }
            // The custom socket factory, when given, is installed on direct and proxied
            // connections alike; without one the platform default is kept.
            if (socketFactory != null) {
                conn.setSSLSocketFactory(socketFactory);
            }
            return conn;
        } catch (Error e) {
            throw new IOException("open connection filed", e);
        }
    }

    /**
     * InetSocketAddress tries to resolve the proxy host here; the proxy type is always HTTP.
     */
    private static Proxy toProxy(final ProxyConfig proxyConfig) {
        final InetSocketAddress addr = new InetSocketAddress(proxyConfig.getHost(),
                        proxyConfig.getPort());
        return new Proxy(Proxy.Type.HTTP, addr);
    }

    public abstract String getMethodName();

    /**
     * Does nothing when options are null, so the request keeps the settings made in the
     * constructor.
     */
    public final void applyConfig(final HttpOptions config) {
        if (connection != null && config != null) {
            config.applyTo(connection);
        }
    }

    public abstract void writeBody(List body) throws IOException;

    /**
     * headers must not be null, and Request.getHeaders never returns null; a non-String key or
     * value fails the cast. Each entry replaces any property of the same name, including the
     * Keep-Alive header set by configure.
     */
    public final void applyHeaders(final Map headers) {
        for (Object o : headers.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            connection.setRequestProperty((String) entry.getKey(),
                    (String) entry.getValue());
        }
    }

    public abstract void configure();

    /**
     * If writeBody already opened the output stream, this connect is ignored by the platform, and
     * the response wrapper reads from the same connection.
     */
    public final HttpResponse getResponse() throws IOException {
        connection.connect();
        return new HttpResponseImpl(connection);
    }

    /**
     * Returns null instead of throwing when connection is null; a NullPointerException from the
     * platform stream setup becomes IOException.
     */
    public final OutputStream getOutputStream() throws IOException{
        if (null == this.connection) {
            Logger.warn("mConnection is null when getOutputStream");
            return null;
        }
        try {
            return connection.getOutputStream();
        } catch (NullPointerException e) {
            throw new IOException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(e));
        }
    }

    public final void disconnect(){
        MultipartUtil.disconnect(connection);
    }

}
