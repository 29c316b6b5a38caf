package com.netease.nrtc.monitor.statistics.metrics;

import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineString;
import com.netease.yunxin.base.annotation.Keep;

public interface VideoReceiveStats {
    @Keep
    @StatisticDefineLong(a = "u", b = 0)
    VideoReceiveStats setUid(long uid);

    @Keep
    @StatisticDefineInt(a = "vlr", b = 0)
    VideoReceiveStats videoLostRate(int vlr);

    @Keep
    @StatisticDefineInt(a = "vrloss", b = 0)
    VideoReceiveStats videoRemainLostRate(int vrloss);

    @Keep
    @StatisticDefineInt(a = "f", b = 0)
    VideoReceiveStats videoFps(int f);

    @Keep
    @StatisticDefineInt(a = "i", b = 0)
    VideoReceiveStats videoFrameInterval(int i);

    /**
     * The keys bc and bn here repeat those of audioDecoderBitrate and audioBitrate in
     * AudioReceiveStats, with the same int and long split.
     */
    @Keep
    @StatisticDefineInt(a = "bc", b = 0)
    VideoReceiveStats videoDecoderBitrate(int bc);

    @Keep
    @StatisticDefineInt(a = "vdecms", b = -1)
    VideoReceiveStats videoDecodeUsageMs(int us);

    @Keep
    @StatisticDefineInt(a = "vframed", b = -1)
    VideoReceiveStats videoBuildFreamTime(int framed);

    @Keep
    @StatisticDefineInt(a = "vjbd", b = -1)
    VideoReceiveStats videoJitterBufferWaitTime(int frames);

    @Keep
    @StatisticDefineInt(a = "vst", b = -1)
    VideoReceiveStats videoDecodeStuckTime(int st);

    @Keep
    @StatisticDefineLong(a = "bn", b = 0)
    VideoReceiveStats videoBitrate(long bn);

    /**
     * The key r holds the resolution as a String, whereas the encode side uses real_v_res.
     */
    @Keep
    @StatisticDefineString(a = "r", b = "")
    VideoReceiveStats videoResolution(String ds);

    @Keep
    @StatisticDefineInt(a = "vsyncmtd", b = 0)
    VideoReceiveStats vsyncMaxVideoAudioTimestampDiff(int vsyncMtd);

    @Keep
    @StatisticDefineInt(a = "vsyncdon", b = 0)
    VideoReceiveStats vsyncDecodeOnlyFrame(int vsyncdon);

    /**
     * Shares the key vrr with videoRedundancyRate in VideoEncodeStats, and videoCodec below shares
     * vcodec.
     */
    @Keep
    @StatisticDefineInt(a = "vrr", b = 0)
    VideoReceiveStats videoRedundancyRate(int vrr);

    @Keep
    @StatisticDefineInt(a = "vstuck", b = 0)
    VideoReceiveStats video_stuck(int vstuck);

    /**
     * The max and min delays are separate int keys, vJBbdmax and vJBbdmin, each with b set to 0.
     */
    @Keep
    @StatisticDefineInt(a = "vJBbdmax", b = 0)
    VideoReceiveStats videoJBBufferDelayMax(int vJBbdmax);

    @Keep
    @StatisticDefineInt(a = "vJBbdmin", b = 0)
    VideoReceiveStats videoJBBufferDelayMin(int vJBbdmin);

    @Keep
    @StatisticDefineInt(a = "vrdolr", b = 0)
    VideoReceiveStats videoRenderDiftimeOverLowlevelRatio(int vrdolr);

    @Keep
    @StatisticDefineInt(a = "vrdohr", b = 0)
    VideoReceiveStats videoRenderDiftimeOverHighlevelRatio(int vrdohr);

    @Keep
    @StatisticDefineInt(a = "vfrr", b = 0)
    VideoReceiveStats videoFrameRecoverRatio(int vfrr);

    @Keep
    @StatisticDefineString(a = "vcodec", b = "")
    VideoReceiveStats videoCodec(String codec);
}
