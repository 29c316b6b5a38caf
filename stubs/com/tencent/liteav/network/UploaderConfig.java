// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.network): UploaderConfig, the stream uploader's settings.
package com.tencent.liteav.network;

public class UploaderConfig {
    public int videoFps = 15;
    public boolean enableVideo = true;
    public boolean enableAudio = true;
    public boolean enableDrop;
    public int dropThreshold;
    public int connectMode;
}
