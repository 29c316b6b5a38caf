/*
 * Creates one StatsBundle on the first getBundle() call and returns that same instance on every
 * later call.
 */
package com.netease.nrtc.monitor.statistics.record;

public class BundleHolder {

    private StatsBundle bundle;

    public StatsBundle getBundle() {
        if (bundle == null) {
            bundle = new StatsBundle();
        }
        return bundle;
    }
}
