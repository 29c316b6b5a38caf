/*
 * Carries a map of configuration entries, exposed through getEntries, plus a dirty flag.
 */
package com.sdk.engine.conf.crypto;

import java.util.Map;

/**
 * Holds SDK configuration data.
 */
public final class ConfHolder {

    private boolean dirty = false;
    private Map entries;

    public final Map getEntries() {
        return entries;
    }

}
