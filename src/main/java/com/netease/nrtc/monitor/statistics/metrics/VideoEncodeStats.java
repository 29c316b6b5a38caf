package com.netease.nrtc.monitor.statistics.metrics;

import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineString;
import com.netease.yunxin.base.annotation.Keep;

public interface VideoEncodeStats {
    @Keep
    @StatisticDefineInt(a = "venc_gop", b = -1)
    VideoEncodeStats videoEncGop(int gop);

    @Keep
    @StatisticDefineInt(a = "venc_force_i", b = -1)
    VideoEncodeStats videoEncForceIFrame(int gop);

    @Keep
    @StatisticDefineInt(a = "stream_level", b = 0)
    VideoEncodeStats setStreamLevel(int level);

    @Keep
    @StatisticDefineInt(a = "qos_v_fps", b = 0)
    VideoEncodeStats videoQosSetFps(int fps);

    /**
     * The key v_fps follows the same pattern as a_fps on setTxAudioPacketsPerSecond in
     * AudioSendStats.
     */
    @Keep
    @StatisticDefineInt(a = "v_fps", b = 0)
    VideoEncodeStats setTxVideoPacketsPerSecond(int vpps);

    @Keep
    @StatisticDefineLong(a = "qos_v_kbps", b = 0)
    VideoEncodeStats videoQosSetRate(long kb);

    @Keep
    @StatisticDefineLong(a = "v_p_n", b = 0)
    VideoEncodeStats videoPFrameN(long n);

    @Keep
    @StatisticDefineLong(a = "v_p_k", b = 0)
    VideoEncodeStats videoPFrameK(long k);

    /**
     * Resolution is passed as one String rather than as separate width and height numbers, so its
     * text format is whatever the caller builds.
     */
    @Keep
    @StatisticDefineString(a = "real_v_res", b = "")
    VideoEncodeStats videoSenderResolution(String res);

    /**
     * The encoder rate is an int under real_v_kbps and the network rate a long under
     * real_v_kbps_n, so only the network rate accepts values beyond Integer.MAX_VALUE.
     */
    @Keep
    @StatisticDefineInt(a = "real_v_kbps", b = 0)
    VideoEncodeStats videoEncoderRate(int kb);

    @Keep
    @StatisticDefineLong(a = "real_v_kbps_n", b = 0)
    VideoEncodeStats videoNetworkRate(long kb);

    /**
     * The key vrr is also declared by VideoReceiveStats, as is vcodec further down.
     */
    @Keep
    @StatisticDefineInt(a = "vrr", b = 0)
    VideoEncodeStats videoRedundancyRate(int vrr);

    @Keep
    @StatisticDefineInt(a = "vdfn", b = 0)
    VideoEncodeStats videoDropFrameNum(int num);

    @Keep
    @StatisticDefineInt(a = "avg_en_usage", b = 0)
    VideoEncodeStats avgEncodeUsage(int avgs);

    @Keep
    @StatisticDefineInt(a = "vencms", b = 0)
    VideoEncodeStats videoEncodeUsageMs(int ms);

    @Keep
    @StatisticDefineInt(a = "avg_qp", b = -1)
    VideoEncodeStats setAvgQP(int qp);

    @Keep
    @StatisticDefineInt(a = "vrdb", b = 0)
    VideoEncodeStats videoRemoteBandwidthLimit(int hz);

    @Keep
    @StatisticDefineInt(a = "vfkm", b = 0)
    VideoEncodeStats videoFrameKMin(int kmin);

    @Keep
    @StatisticDefineInt(a = "vin", b = 0)
    VideoEncodeStats videoIframeNum(int num);

    @Keep
    @StatisticDefineInt(a = "vljf", b = 0)
    VideoEncodeStats longJumpFrameFlag(int ljf);

    @Keep
    @StatisticDefineInt(a = "avg_over_en_rate", b = 0)
    VideoEncodeStats avgOverFrameRate(int oef);

    @Keep
    @StatisticDefineInt(a = "avg_jump_fr", b = 0)
    VideoEncodeStats avgJumpFrameRate(int jfr);

    @Keep
    @StatisticDefineString(a = "vcodec", b = "")
    VideoEncodeStats videoCodec(String codec);
}
