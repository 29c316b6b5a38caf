package com.netease.nrtc.monitor.statistics.metrics;

import com.netease.nrtc.monitor.statistics.anno.StatisticDefineBoolean;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineFloat;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineString;
import com.netease.yunxin.base.annotation.Keep;

public interface SessionStats {
    @Keep
    @StatisticDefineString(a = "push_url", b = "")
    SessionStats setPushUrl(String url);

    @Keep
    @StatisticDefineInt(a = "connect_state", b = 200)
    SessionStats setConnectState(int connectState);

    @Keep
    @StatisticDefineBoolean(a = "p2p", b = false)
    SessionStats setPeerToPeer(boolean isP2P);

    @Keep
    @StatisticDefineInt(a = "smm", b = 0)
    SessionStats setLocalSimulcastModel(int smodel);

    @Keep
    @StatisticDefineString(a = "proxy_ip", b = "")
    SessionStats setProxyIp(String proxy);

    @Keep
    @StatisticDefineString(a = "turn_ip", b = "0.0.0.0")
    SessionStats setTurnIp(String turn);

    @Keep
    @StatisticDefineString(a = "v_cap_name", b = "")
    SessionStats setVideoCaptureName(String videoCaptureName);

    @Keep
    @StatisticDefineInt(a = "qos_grayscale_type1", b = 1)
    SessionStats setQosGrayScaleType1(int type);

    @Keep
    @StatisticDefineInt(a = "qos_grayscale_type2", b = 2)
    SessionStats setQosGrayScaleType2(int type);

    @Keep
    @StatisticDefineInt(a = "qos_grayscale_type3", b = 1)
    SessionStats setQosGrayScaleType3(int type);

    @Keep
    @StatisticDefineInt(a = "qos_grayscale_type4", b = 3)
    SessionStats setQosGrayScaleType4(int type);

    @Keep
    @StatisticDefineInt(a = "audio_JB_strategy", b = 0)
    SessionStats setAudioJBStrategy(int type);

    @Keep
    @StatisticDefineInt(a = "apm_aec_type", b = 0)
    SessionStats setApmAecType(int type);

    @Keep
    @StatisticDefineFloat(a = "apm_aec_nonlinear", b = 0.0f)
    SessionStats setApmAecNonlinear(float ratio);

    @Keep
    @StatisticDefineInt(a = "apm_aec_delay", b = 0)
    SessionStats setApmAecDelay(int delay);

    /**
     * The compress level, noise suppression and gain control entries take b = -1, while the
     * earlier apm entries take 0 or 0.0f.
     */
    @Keep
    @StatisticDefineInt(a = "apm_aec_compress_level", b = -1)
    SessionStats setApmAecCompressLevel(int level);

    @Keep
    @StatisticDefineInt(a = "apm_ns_type", b = -1)
    SessionStats setApmNsType(int type);

    @Keep
    @StatisticDefineInt(a = "apm_ns_level", b = -1)
    SessionStats setApmNsLevel(int level);

    @Keep
    @StatisticDefineInt(a = "apm_agc_type", b = -1)
    SessionStats setApmAgcType(int type);

    /**
     * The session uid uses the key uid, whereas the receive and disorder interfaces put their uid
     * under u.
     */
    @Keep
    @StatisticDefineLong(a = "uid", b = 0)
    SessionStats setUid(long uid);

    @Keep
    @StatisticDefineLong(a = "cid", b = 0)
    SessionStats setChannelId(long cid);
}
