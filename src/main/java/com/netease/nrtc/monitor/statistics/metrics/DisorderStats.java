package com.netease.nrtc.monitor.statistics.metrics;

import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;
import com.netease.yunxin.base.annotation.Keep;

/**
 * Fluent setters for per-user packet disorder statistics: the remote user and the scale and count
 * of disorder.
 */
public interface DisorderStats {
    @Keep
    @StatisticDefineLong(a = "u", b = 0)
    DisorderStats setUid(long uid);

    @Keep
    @StatisticDefineInt(a = "disos", b = 0)
    DisorderStats setDisOrderScale(int disos);

    @Keep
    @StatisticDefineInt(a = "disoc", b = 0)
    DisorderStats setDisOrderCount(int disoc);
}
