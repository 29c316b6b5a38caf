// Stand-in for the risk engine's stored one-time flag (com.sdk.engine.log.state.PersistentFlag): kept under a key of
// the module's ConfigStore, so once set it stays set across restarts.
package com.sdk.engine.log.state;

import com.sdk.engine.core.ConfigStore;

public final class PersistentFlag implements StateFlag {
    private final ConfigStore store;
    private final String key;

    public PersistentFlag(ConfigStore store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public boolean isSet() {
        return store.getBoolean(key, false);
    }

    public void set() {
        store.putBoolean(key, true);
    }
}
