// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): encoding/publishing profile, stored as set.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {
    public enum ENCODING_ORIENTATION { LAND, PORT }
    public enum EncoderRCModes { QUALITY_PRIORITY, BITRATE_PRIORITY }
    public enum YuvFilterMode { None, Linear, Bilinear, Box }
    public enum BitrateAdjustMode { Auto, Manual, Disable }
    public enum H264Profile { BASELINE, MAIN, HIGH }

    public static class AudioProfile {
        public final int sampleRate, bitrate;
        public AudioProfile(int sampleRate, int bitrate) { this.sampleRate = sampleRate; this.bitrate = bitrate; }
    }

    public static class VideoProfile {
        public final int fps, bitrate, maxKeyFrameInterval;
        public final H264Profile h264Profile;
        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval, H264Profile profile) {
            this.fps = fps; this.bitrate = bitrate; this.maxKeyFrameInterval = maxKeyFrameInterval; h264Profile = profile;
        }
    }

    public static class AVProfile {
        public final VideoProfile video;
        public final AudioProfile audio;
        public AVProfile(VideoProfile video, AudioProfile audio) { this.video = video; this.audio = audio; }
    }

    public static class VideoEncodingSize {
        public final int width, height;
        public VideoEncodingSize(int width, int height) { this.width = width; this.height = height; }
    }

    public static class SendingBufferProfile {
        public final float lowThreshold, highThreshold, durationLimit;
        public final long lowThresholdTimeout;
        public SendingBufferProfile(float low, float high, float durationLimit, long lowThresholdTimeout) {
            lowThreshold = low; highThreshold = high; this.durationLimit = durationLimit;
            this.lowThresholdTimeout = lowThresholdTimeout;
        }
    }

    /** Statistics of a running stream. */
    public static class StreamStatus {
        public int totalAVBitrate, audioBitrate, videoBitrate;
        public int audioFps, videoFps;
    }

    private int videoQuality, audioQuality, pictureFps = 5, pictureResId, minBitrate, maxBitrate;
    private EncoderRCModes rcMode = EncoderRCModes.QUALITY_PRIORITY;
    private YuvFilterMode yuvFilterMode = YuvFilterMode.None;
    private BitrateAdjustMode bitrateAdjustMode = BitrateAdjustMode.Disable;
    private boolean fpsController, quic;
    private SendingBufferProfile sendingBufferProfile;
    private AVProfile avProfile;
    private ENCODING_ORIENTATION orientation = ENCODING_ORIENTATION.PORT;
    private VideoEncodingSize preferredSize;
    private URI publishUrl;

    public StreamingProfile setVideoQuality(int q) { videoQuality = q; return this; }
    public StreamingProfile setAudioQuality(int q) { audioQuality = q; return this; }
    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) { rcMode = mode; return this; }
    public StreamingProfile setFpsControllerEnable(boolean v) { fpsController = v; return this; }
    public StreamingProfile setQuicEnable(boolean v) { quic = v; return this; }
    public StreamingProfile setYuvFilterMode(YuvFilterMode mode) { yuvFilterMode = mode; return this; }
    public StreamingProfile setPictureStreamingResourceId(int resId) { pictureResId = resId; return this; }
    public StreamingProfile setPictureStreamingFps(int fps) { pictureFps = fps; return this; }
    public StreamingProfile setSendingBufferProfile(SendingBufferProfile p) { sendingBufferProfile = p; return this; }
    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) { bitrateAdjustMode = mode; return this; }
    public StreamingProfile setVideoAdaptiveBitrateRange(int min, int max) { minBitrate = min; maxBitrate = max; return this; }
    public StreamingProfile setAVProfile(AVProfile p) { avProfile = p; return this; }
    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION o) { orientation = o; return this; }
    public ENCODING_ORIENTATION getEncodingOrientation() { return orientation; }
    public StreamingProfile setPreferredVideoEncodingSize(int width, int height) {
        preferredSize = new VideoEncodingSize(width, height); return this;
    }

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException { publishUrl = new URI(url); return this; }

    String getPublishUrl() { return publishUrl == null ? null : publishUrl.toString(); }

    /** The preferred size if one was set, else a size from the video quality level at the given ratio (landscape order). */
    public VideoEncodingSize getVideoEncodingSize(CameraStreamingSetting.PREVIEW_SIZE_RATIO ratio) {
        if (preferredSize != null) {
            return new VideoEncodingSize(Math.max(preferredSize.width, preferredSize.height),
                    Math.min(preferredSize.width, preferredSize.height));
        }
        int h = videoQuality >= 20 ? 720 : videoQuality >= 10 ? 480 : 360;
        int w = ratio == CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_4_3 ? h * 4 / 3 : h * 16 / 9;
        return new VideoEncodingSize(w, h);
    }
}
