// Stand-in for the risk engine's log switch (com.sdk.engine.report.logswitch.LogSwitchImpl): bit mask of enabled
// actions from the config key "sdk.log.switch" (default: write and upload on), with the upload retry settings
// ("sdk.log.retryCount"); users listed in "sdk.log.blockUids" (comma-separated) log nothing.
package com.sdk.engine.report.logswitch;

import com.sdk.engine.core.chain.HandlerChain;

import java.util.Arrays;

public final class LogSwitchImpl implements LogSwitch {
    private volatile int mask = 1 | 2;
    private volatile int retryCount;
    private final int retryType;
    private volatile String blockedUids = "";
    private volatile String uid;

    public LogSwitchImpl(int retryCount, int retryType) {
        this.retryCount = retryCount;
        this.retryType = retryType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryType() {
        return retryType;
    }

    @Override
    public boolean isEnabledFor(int action) {
        String u = uid;
        if (u != null && Arrays.asList(blockedUids.split(",")).contains(u)) return false;
        return (mask & action) == action;
    }

    @Override
    public void applyConfig(HandlerChain chain) {
        if (chain == null) return;
        mask = number(chain.get("sdk.log.switch"), mask);
        retryCount = number(chain.get("sdk.log.retryCount"), retryCount);
        Object blocked = chain.get("sdk.log.blockUids");
        blockedUids = blocked == null ? "" : String.valueOf(blocked);
    }

    @Override
    public void applyUid(String uid) {
        this.uid = uid;
    }

    private static int number(Object value, int fallback) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? fallback : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
