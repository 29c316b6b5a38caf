package com.netease.nrtc.monitor.statistics.metrics;

import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;
import com.netease.yunxin.base.annotation.Keep;

public interface AudioSendStats {
    @Keep
    @StatisticDefineInt(a = "a_fps", b = 0)
    AudioSendStats setTxAudioPacketsPerSecond(int apps);

    @Keep
    @StatisticDefineInt(a = "real_a_kbps", b = 0)
    AudioSendStats audioEncoderRate(int kbps);

    /**
     * Pairs with audioEncoderRate: the encoder figure is an int under real_a_kbps, while this one
     * is a long under real_a_kbps_n. VideoEncodeStats follows the same pattern with
     * videoEncoderRate and videoNetworkRate.
     */
    @Keep
    @StatisticDefineLong(a = "real_a_kbps_n", b = 0)
    AudioSendStats audioNetworkRate(long kb);

    @Keep
    @StatisticDefineInt(a = "rtt", b = 0)
    AudioSendStats setTxRtt(int rtt);

    @Keep
    @StatisticDefineInt(a = "rtt_mdev", b = 0)
    AudioSendStats setTxJitter(int rttfix);

    @Keep
    @StatisticDefineInt(a = "a_lost", b = 0)
    AudioSendStats setTxAudioLostRate(int lost_a);

    @Keep
    @StatisticDefineInt(a = "v_lost", b = 0)
    AudioSendStats setTxVideoLostRate(int lost_v);

    @Keep
    @StatisticDefineInt(a = "arr", b = 0)
    AudioSendStats audioRedRate(int arr);

    @Keep
    @StatisticDefineInt(a = "a_volume", b = 0)
    AudioSendStats audioVolume(int aVol);

    @Keep
    @StatisticDefineInt(a = "a_cap_volume", b = 0)
    AudioSendStats audioCaptureVolume(int aCapVol);

    /**
     * From here through setVideoQueueTime, and again for setBwMaxKbps, b is -1 instead of the 0
     * used by the other setters.
     */
    @Keep
    @StatisticDefineInt(a = "stm", b = -1)
    AudioSendStats setSendBufferTime(int stm);

    @Keep
    @StatisticDefineInt(a = "nqmt", b = -1)
    AudioSendStats setNewQosMintRtt(int nqmt);

    @Keep
    @StatisticDefineInt(a = "easyn", b = -1)

    AudioSendStats setEngineAVAsyncTime(int easyn);

    @Keep
    @StatisticDefineInt(a = "nasyn", b = -1)
    AudioSendStats setNetworkAVAsyncTime(int nasyn);

    @Keep
    @StatisticDefineInt(a = "hresc", b = -1)
    AudioSendStats setHighResVideoStop(int hresc);

    @Keep
    @StatisticDefineInt(a = "apd", b = -1)
    AudioSendStats setAudioQueueTime(int apd);

    @Keep
    @StatisticDefineInt(a = "vpd", b = -1)
    AudioSendStats setVideoQueueTime(int vpd);

    @Keep
    @StatisticDefineInt(a = "pad_kbps", b = 0)
    AudioSendStats paddingSendBitrate(int padKbps);

    /**
     * The key ov and this method name also appear in SystemStats, so both interfaces declare the
     * same key.
     */
    @Keep
    @StatisticDefineInt(a = "ov", b = 0)
    AudioSendStats otherNetLibVersion(int ov);

    @Keep
    @StatisticDefineInt(a = "v_cap_fps", b = 0)
    AudioSendStats videoCaptureFps(int videoCapFps);

    @Keep
    @StatisticDefineInt(a = "bwm", b = -1)
    AudioSendStats setBwMaxKbps(int kbps);
}
