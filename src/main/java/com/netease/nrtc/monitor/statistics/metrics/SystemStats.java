package com.netease.nrtc.monitor.statistics.metrics;

import com.netease.nrtc.monitor.statistics.anno.StatisticDefineFloat;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.yunxin.base.annotation.Keep;

public interface SystemStats {
    @Keep
    @StatisticDefineInt(a = "a_p_volume", b = 0)
    SystemStats setAudioPlaybackVolume(int volume);

    @Keep
    @StatisticDefineInt(a = "sample_interval", b = 0)
    SystemStats setSampleInterval(int time);

    @Keep
    @StatisticDefineInt(a = "a_c_interval", b = 0)
    SystemStats setAudioCollectInterval(int num);

    @Keep
    @StatisticDefineInt(a = "a_p_interval", b = 0)
    SystemStats setAudioPlaybackInterval(int num);

    @Keep
    @StatisticDefineInt(a = "ov", b = 0)
    SystemStats otherNetLibVersion(int version);

    /**
     * This setter is float-typed, so a fractional ratio passes through as is, whereas an int
     * setter would force the caller to cast it.
     */
    @Keep
    @StatisticDefineFloat(a = "CPU_app", b = 0.0f)
    SystemStats setAppCPURatio(float cpuApp);

    @Keep
    @StatisticDefineFloat(a = "CPU_system", b = 0.0f)
    SystemStats setSystemCPURatio(float cpuSystem);
}
