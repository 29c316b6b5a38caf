/*
 * Executes a Request by merging its proxy and options with the manager's defaults, optionally
 * resolving the host first, and choosing an HttpConnection subclass by method code. It then
 * applies options, headers and body in that order before connecting. An IOException raised after
 * the connection object exists disconnects it first. Every failure, checked or not, is rethrown
 * unchanged even though execute declares none.
 */
package com.sdk.engine.net.transport;

import android.util.Log;

import com.sdk.engine.net.request.Request;
import com.sdk.engine.net.request.Request.ProxyConfig;
import com.sdk.engine.net.dns.DnsLookup;
import com.sdk.engine.net.http.HttpOptions;
import com.sdk.engine.net.connection.HttpResponse;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public final class ConnectionManager {
    private ProxyConfig defaultProxy;
    private final HttpOptions config;
    private SSLSocketFactory sslFactory;

    public ConnectionManager(final HttpOptions config) {
        this.config = config;
    }

    public final HttpResponse execute(final Request request) {
        try {
            int requestMethod = request.getMethod();
            String url = request.getUrl();
            ProxyConfig proxy = request.getProxy();
            HttpOptions config2 = request.getConfig();
            Map headers = request.getHeaders();
            List body = request.getParams();
            // Request-level proxy and options take priority and manager-level ones are the
            // fallback; either may still end up null, and later steps accept null for both.
            if (proxy == null) {
                proxy = defaultProxy;
            }
            HttpOptions option = config2;
            if (config2 == null) {
                option = config;
            }
            HttpConnection conn;
            // Host pre-resolution runs only when the chosen options give DNS_TIMEOUT above 0; a
            // missing key, 0 or null options skip it.
            long dnsTimeout = 0;
            if(option != null) {
                dnsTimeout = option.getLong("DNS_TIMEOUT", 0);
            }
            if(dnsTimeout > 0) {
                DnsLookup.resolveHost(new URL(url), dnsTimeout);
            }
            switch (requestMethod) {
                case Request.RequestMethod.GET:
                    conn = new DefaultGetConnection(url, sslFactory, proxy);
                    break;
                case Request.RequestMethod.MULTIPART:
                    conn = new MultipartConnection(url, sslFactory, proxy);
                    break;
                case Request.RequestMethod.POST:
                    conn = new PostConnection(url, sslFactory, proxy);
                    break;
                case Request.RequestMethod.GET_KEEP_ALIVE:
                    conn = new GetConnection(url, sslFactory, proxy);
                    break;
                default:
                    conn = new DefaultGetConnection(url, sslFactory, proxy);
                    break;
            }
            // Options and headers must be set before writeBody opens the output stream, because
            // the platform connection rejects request property changes once connected.
            try {
                conn.applyConfig(option);
                conn.applyHeaders(headers);
                try {
                    conn.writeBody(body);
                } catch (ExceptionInInitializerError exc) {
                    throw new IOException("SDK catch exception: " +
                            Log.getStackTraceString(exc));
                }
                return conn.getResponse();
            } catch (IOException e) {
                conn.disconnect();
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
