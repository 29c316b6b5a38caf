/*
 * Ties StatsRecord to AudioSendStats, so calls on its proxy fill the matching fields.
 */
package com.netease.nrtc.monitor.statistics.record;

import com.netease.nrtc.monitor.statistics.metrics.AudioSendStats;

public class TrackRecord extends StatsRecord<AudioSendStats> {

    @Override
    public Class<AudioSendStats> getModelClass() {
        return AudioSendStats.class;
    }
}
