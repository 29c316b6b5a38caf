/*
 * Binds the generic StatsRecord to SystemStats and reports that class at run time through
 * getModelClass, since the type argument is erased.
 */
package com.netease.nrtc.monitor.statistics.record;

import com.netease.nrtc.monitor.statistics.metrics.SystemStats;

/**
 * Record backed by the SystemStats model.
 */
public class SystemRecord extends StatsRecord<SystemStats> {

    @Override
    public Class<SystemStats> getModelClass() {
        return SystemStats.class;
    }
}
