// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCConferenceOptions.
package com.qiniu.pili.droid.rtcstreaming;

/**
 * Conference encoding options: they are only kept, and the encoding size is worked out from the
 * size level (a height) and the ratio, width being the long side as in the SDK.
 */
public class RTCConferenceOptions {
    public enum VIDEO_ENCODING_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    public enum VIDEO_ENCODING_ORIENTATION { PORT, LAND }

    private static final int[] HEIGHTS = {240, 480, 544, 720, 1088};

    private VIDEO_ENCODING_SIZE_RATIO sizeRatio = VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9;
    private VIDEO_ENCODING_ORIENTATION orientation = VIDEO_ENCODING_ORIENTATION.PORT;
    private int sizeLevel = 1;
    private int minBitrate;
    private int maxBitrate;
    private int fps = 20;
    private boolean hwCodecEnabled;
    private int streamStatsInterval;

    public void setVideoEncodingSizeRatio(VIDEO_ENCODING_SIZE_RATIO ratio) {
        this.sizeRatio = ratio;
    }

    public void setVideoEncodingSizeLevel(int level) {
        this.sizeLevel = Math.max(0, Math.min(HEIGHTS.length - 1, level));
    }

    public void setVideoBitrateRange(int minBitrate, int maxBitrate) {
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
    }

    public void setVideoEncodingFps(int fps) {
        this.fps = fps;
    }

    public void setHWCodecEnabled(boolean enabled) {
        this.hwCodecEnabled = enabled;
    }

    public void setStreamStatsInterval(int intervalMs) {
        this.streamStatsInterval = intervalMs;
    }

    public void setVideoEncodingOrientation(VIDEO_ENCODING_ORIENTATION orientation) {
        this.orientation = orientation;
    }

    public int getVideoEncodingHeight() {
        return HEIGHTS[sizeLevel];
    }

    public int getVideoEncodingWidth() {
        int height = HEIGHTS[sizeLevel];
        int width = sizeRatio == VIDEO_ENCODING_SIZE_RATIO.RATIO_4_3 ? height * 4 / 3 : height * 16 / 9;
        return (width + 15) / 16 * 16;
    }

    public int getMinVideoBitrate() {
        return minBitrate;
    }

    public int getMaxVideoBitrate() {
        return maxBitrate;
    }

    public int getVideoEncodingFps() {
        return fps;
    }

    public boolean isHardwareCodecEnabled() {
        return hwCodecEnabled;
    }

    public int getStreamStatsInterval() {
        return streamStatsInterval;
    }

    public VIDEO_ENCODING_ORIENTATION getVideoEncodingOrientation() {
        return orientation;
    }
}
