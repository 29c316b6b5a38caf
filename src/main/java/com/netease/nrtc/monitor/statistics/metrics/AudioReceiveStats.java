/*
 * Declares a chainable set of receive-side audio metrics: every method takes one value and returns
 * AudioReceiveStats, so a caller can write setUid(7).audioLostRate(3) in one expression. Each
 * method carries @Keep plus one StatisticDefineInt or StatisticDefineLong annotation. The
 * annotation's a is a short string key, and its b is 0 for every entry in this interface. Keys are
 * unique within the interface, though bc and bn reappear in VideoReceiveStats.
 */
package com.netease.nrtc.monitor.statistics.metrics;

import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;
import com.netease.yunxin.base.annotation.Keep;

public interface AudioReceiveStats {
    /**
     * Takes a long, as does audioBitrate under key bn. Every other setter in this interface is
     * int-typed and so bounded by Integer.MAX_VALUE.
     */
    @Keep
    @StatisticDefineLong(a = "u", b = 0)
    AudioReceiveStats setUid(long uid);

    @Keep
    @StatisticDefineInt(a = "loss400", b = 0)
    AudioReceiveStats jbLoss400(int loss400);

    @Keep
    @StatisticDefineInt(a = "jbD", b = 0)
    AudioReceiveStats audiojbDelay(int jbDelay);

    @Keep
    @StatisticDefineInt(a = "alr", b = 0)
    AudioReceiveStats audioLostRate(int alr);

    @Keep
    @StatisticDefineInt(a = "arloss", b = 0)
    AudioReceiveStats audioRemainLostRate(int arloss);

    @Keep
    @StatisticDefineInt(a = "bc", b = 0)
    AudioReceiveStats audioDecoderBitrate(int bc);

    @Keep
    @StatisticDefineLong(a = "bn", b = 0)
    AudioReceiveStats audioBitrate(long bc);

    @Keep
    @StatisticDefineInt(a = "asyncjpd", b = 0)
    AudioReceiveStats asyncAudioJitterbufferExtraDelay(int jpd);

    @Keep
    @StatisticDefineInt(a = "asyncmtd", b = 0)
    AudioReceiveStats asyncMaxAudioVideoTimestampDiff(int mtd);

    @Keep
    @StatisticDefineInt(a = "g", b = 0)
    AudioReceiveStats voiceGap(int g);

    @Keep
    @StatisticDefineInt(a = "c", b = 0)
    AudioReceiveStats voiceCount(int c);

    @Keep
    @StatisticDefineInt(a = "astuck", b = 0)
    AudioReceiveStats audioStuck(int astuck);

    @Keep
    @StatisticDefineInt(a = "jbFS", b = 0)
    AudioReceiveStats jbFrameListSize(int jbFS);

    @Keep
    @StatisticDefineInt(a = "jbFES", b = 0)
    AudioReceiveStats jbFrameListEffSize(int jbFES);

    @Keep
    @StatisticDefineInt(a = "jitter95", b = 0)
    AudioReceiveStats jbFrameListEffSize95(int jbFES);

    @Keep
    @StatisticDefineInt(a = "jbPu", b = 0)
    AudioReceiveStats jbPutInPktNum(int jbPu);
}
