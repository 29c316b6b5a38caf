// Stand-in for the risk engine's config source (com.sdk.engine.core.config.ConfigSource): values by key.
package com.sdk.engine.core.config;

public interface ConfigSource {
    /** The value configured for key, or null. */
    Object get(String key);
}
