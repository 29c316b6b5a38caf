// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.qos): QosListener, what the QoS control reads from and
// tells the pusher.
package com.tencent.liteav.qos;

public interface QosListener {
    void onEncoderParamsChanged(int bitrate, int width, int height);
    void onEnableDropStatusChanged(boolean enable);
    int onGetVideoQueueCurrentCount();
    int onGetVideoQueueMaxCount();
    int onGetQueueInputSize();
    int onGetQueueOutputSize();
    int onGetBandwidthEst();
    int onGetVideoDropCount();
    int onGetEncoderRealBitrate();
}
