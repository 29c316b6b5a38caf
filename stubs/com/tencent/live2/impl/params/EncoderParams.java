// Stand-in for the Tencent LiteAV live SDK (com.tencent.live2.impl.params): EncoderParams, the pusher's encoder
// settings.
package com.tencent.live2.impl.params;

import com.tencent.live2.V2TXLiveDef;

public class EncoderParams {
    public final V2TXLiveDef.V2TXLiveVideoResolution resolution;
    public final V2TXLiveDef.V2TXLiveVideoResolutionMode resolutionMode;
    public int bitrate;
    public int minBitrate;
    public int fps = 15;
    public int gop = 3;
    public int adjustStrategy;

    public EncoderParams(V2TXLiveDef.V2TXLiveVideoResolution resolution, V2TXLiveDef.V2TXLiveVideoResolutionMode resolutionMode) {
        this.resolution = resolution;
        this.resolutionMode = resolutionMode;
    }
}
