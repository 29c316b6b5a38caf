/*
 * Answers compatibility lookups from an in-memory store of four preset defaults instead of the
 * base-class maps. The store returns values only after setMode has set its mode to 0x01 or 0x03;
 * contains reports presence whatever the mode.
 */
package com.netease.nrtc.compat3;

import com.netease.nrtc.compat.CompatFlags;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于内存的兼容
 */
public class MemoryCompat extends CompatBase {
    private MemoryStore store = new MemoryStore();

    public MemoryCompat(CompatItem item) {
        super(item);
        init();
    }

    @Override
    public Object getValue(String key) {
        // The mode is 0 after construction, which makes this return null even for preset keys. For
        // example, after setMode(2), contains is true for a preset key while getValue still
        // returns null.
        if (store.containsKey(key)) {
            return store.getValue(key);
        }
        return null;
    }

    @Override
    public boolean contains(String key) {
        if (store.containsKey(key)) {
            return true;
        }
        return false;
    }

    public void setMode(int flag) {
        MemoryStore.setMode(store, flag);
    }

    public void init() {
    }

    public static class MemoryStore {

        private Map<String, Object> values;

        private int mode;

        public MemoryStore() {
            this.values = new HashMap<>();
            values.put(CompatFlags.defaultScale.key, 1.0f);
            values.put(CompatFlags.defaultAlpha.key, 1.0f);
            values.put(CompatFlags.defaultCount.key, 0);
            values.put(CompatFlags.defaultLevel.key, 0);
        }

        public static int setMode(MemoryStore store, int flag) {
            store.mode = flag;
            return flag;
        }


        public Object getValue(String key) {
            if (isEnabled()) {
                return values.get(key);
            }
            return null;
        }

        public boolean containsKey(String key) {
            if (values.containsKey(key)) {
                return true;
            }
            return false;
        }

        private boolean isEnabled() {
            return mode == 0x01 || mode == 0x03;
        }
    }
}
