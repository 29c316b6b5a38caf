/*
 * Applies options stored as strings to an HttpURLConnection. An absent key gets a default: 5000 ms
 * connect timeout, 3000 ms read timeout, and the connection's or the class's own defaults for the
 * other settings.
 */
package com.sdk.engine.net.http;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DefaultHttpOptions extends OptionsBase {
    private final HashMap headers = new HashMap();

    public DefaultHttpOptions() {
    }

    @Override
    public final void applyTo(HttpURLConnection connection) {
        connection.setConnectTimeout(super.getInt("CONNECT_TIMEOUT", 5000));
        connection.setReadTimeout(super.getInt("READ_TIMEOUT", 3000));
        // setFollowRedirects is static. It changes the default for every HttpURLConnection in the
        // process, not only this one.
        HttpURLConnection.setFollowRedirects(super.getBoolean("FOLLOW_REDIRECTS", HttpURLConnection.getFollowRedirects()));
        connection.setUseCaches(super.getBoolean("USE_CACHES", connection.getDefaultUseCaches()));
        connection.setInstanceFollowRedirects(super.getBoolean("INSTANCE_FOLLOW_REDIRECTS", connection.getInstanceFollowRedirects()));
        // -1 marks an unset value. The streaming modes and If-Modified-Since are applied only when
        // a value was stored.
        int chunkedStreamingMode = super.getInt("CHUNKED_STREAMING_MODE", -1);
        if(chunkedStreamingMode != -1) {
            connection.setChunkedStreamingMode(chunkedStreamingMode);
        }

        int fixedLengthStreamingMode = super.getInt("FIXED_LENGTH_STREAMING_MODE", -1);
        if(fixedLengthStreamingMode != -1) {
            connection.setFixedLengthStreamingMode(fixedLengthStreamingMode);
        }

        connection.setAllowUserInteraction(super.getBoolean("ALLOW_USER_INTERACTION", HttpURLConnection.getDefaultAllowUserInteraction()));
        long ifModifiedSince = super.getLong("IF_MODIFIED_SINCE", -1L);
        if(ifModifiedSince != -1L) {
            connection.setIfModifiedSince(ifModifiedSince);
        }

        if(!this.headers.isEmpty()) {
            // Each header entry becomes a request property; keys and values must be Strings or the
            // casts throw.
            for (Map.Entry header : (Set<Map.Entry>) this.headers.entrySet()) {
                connection.setRequestProperty((String)header.getKey(), (String)header.getValue());
            }

        }
    }
}
