// Stand-in for the React Native host (com.facebook.react): builds the constant maps view managers export to JavaScript.
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private MapBuilder() {
    }

    public static <K, V> Map<K, V> of(K k1, V v1) {
        Map<K, V> map = new HashMap<>();
        map.put(k1, v1);
        return map;
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<>();
    }

    /** Collects entries; build() may be called once. */
    public static final class Builder<K, V> {
        private Map<K, V> map = new HashMap<>();

        private Builder() {
        }

        public Builder<K, V> put(K key, V value) {
            if (map == null) throw new IllegalStateException("Builder already built");
            map.put(key, value);
            return this;
        }

        public Map<K, V> build() {
            if (map == null) throw new IllegalStateException("Builder already built");
            Map<K, V> built = map;
            map = null;
            return built;
        }
    }
}
