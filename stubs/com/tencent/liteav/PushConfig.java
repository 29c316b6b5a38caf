// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): PushConfig, the settings of a push (capture, audio,
// video encoder, upload and QoS).
package com.tencent.liteav;

import android.graphics.Bitmap;

import com.tencent.live2.V2TXLiveDef;

public class PushConfig {
    public int virtualCameraMode;
    public Bitmap virtualCameraBitmap;
    public int customCaptureFlags;
    public int audioSampleRate = 48000;
    public int audioChannels = 1;
    public int width = 540;
    public int height = 960;
    public int videoResolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540.ordinal() * 2 + 1;
    public int videoBitrate = 1200;
    public int maxVideoBitrate = 1500;
    public int minVideoBitrate = 800;
    public int videoFps = 15;
    public int gop = 3;
    public int adjustStrategy;
    public boolean autoAdjustBitrate = true;
    public int sendStrategy;
    public int sendStrategyParam;
    public boolean useUploadMode;
    public int retryInterval = 3;
    public int retryTimes = 3;
    public int connectOption;
    public int connectParam;

    public static class Size {
        public final int width, height;

        public Size(int width, int height) { this.width = width; this.height = height; }
    }

    /** Size of a resolution index (see V2TXLiveUtils): landscape for even indexes, portrait for odd ones. */
    public static Size getResolutionSize(int resolution) {
        V2TXLiveDef.V2TXLiveVideoResolution[] all = V2TXLiveDef.V2TXLiveVideoResolution.values();
        V2TXLiveDef.V2TXLiveVideoResolution r = all[Math.max(0, Math.min(all.length - 1, resolution / 2))];
        return resolution % 2 == 1 ? new Size(r.height, r.width) : new Size(r.width, r.height);
    }
}
