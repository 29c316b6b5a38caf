/*
 * Per-stream video settings with checked setters: a new instance reports 0x0, 15 fps and 800 ×
 * 1024 = 819200 bps until set.
 */
package com.netease.nrtc.utility.a;

import com.netease.yunxin.base.utils.Checker;
import com.netease.yunxin.base.utils.Size;

/**
 * 视频类
 */
public class VideoConfig {
    private volatile int frameRate;
    private volatile int width;
    private volatile int height;
    private volatile int bitrate;

    public VideoConfig() {
        this.width = 0;
        this.height = 0;
        this.frameRate = 15;
        this.bitrate = 800 * 1024;
    }

    public void setResolution(int width, int height) {
        // Only a positive area passes this check, so a size such as 0x720 fails it.
        Checker.checkArgument(width * height > 0);
        this.width = width;
        this.height = height;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setFrameRate(int frameRate) {
        Checker.checkArgument(frameRate > 0);
        this.frameRate = frameRate;
    }

    public Size getSize() {
        return new Size(width, height);
    }
}
