// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): LocalVideoEngine.
package com.netease.nrtc.video.channel;

import android.content.Context;

import com.netease.nrtc.engine.impl.EngineContext;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.stats.EncodeStatInfo;
import com.netease.nrtc.video.core.VideoEngineListener;
import com.netease.nrtc.video.core.VideoFormat;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.HashMap;
import java.util.Map;

/**
 * The local side of video: the capturer, the preview and the sent streams. There is no encoder
 * here; the engine keeps the state the calls set and starts and stops the capturer.
 */
public class LocalVideoEngine extends VideoChannel {

    private final Context context;
    private final EngineContext engineContext;
    private final VideoEngineListener listener;

    private IVideoCapturer capturer;
    private IVideoRender localRender;
    private boolean renderMirror;
    private EglBase.Context sharedEglContext;

    private boolean rendering;
    private boolean sending;
    private boolean previewRunning;
    private boolean captureRunning;
    private boolean frameFilter;
    private boolean frameFilterNew;
    private int frameFilterFormat;
    private boolean frontPreviewMirror = true;
    private boolean frontTransportMirror;
    private boolean rotation = true;
    private long localChannel;
    private int protocolVersion;
    private int captureOrientation;
    private int deviceOrientation;
    private int fixedCropRatio;
    private int codecType;
    private boolean highProfile;
    private boolean hardwareCodec;
    private VideoChannelLevel scaleMode = VideoChannelLevel.High;
    private VideoFormat requestFormat;
    private VideoFormat previewFormat;
    private final Map<VideoChannelLevel, VideoFormat> levelFormats = new HashMap<>();
    private final Map<VideoChannelLevel, Boolean> sendLevels = new HashMap<>();
    private long recordingId;
    private int encodedFrames;

    public LocalVideoEngine(Context context, EngineContext engineContext, VideoEngineListener listener) {
        this.context = context;
        this.engineContext = engineContext;
        this.listener = listener;
    }

    public synchronized void dispose() {
        stopPreview();
        if (capturer != null) {
            capturer.dispose();
            capturer = null;
        }
        localRender = null;
    }

    public synchronized void reset() {
        sending = false;
        rendering = false;
        levelFormats.clear();
        sendLevels.clear();
        encodedFrames = 0;
    }

    public synchronized int setupVideoCapturer(IVideoCapturer c) {
        if (c == null) {
            return -1;
        }
        if (capturer != null && capturer != c) {
            stopPreview();
            capturer.dispose();
        }
        capturer = c;
        return 0;
    }

    public synchronized void setVideoProfile(int reqWidth, int reqHeight, int previewWidth, int previewHeight, int fps) {
        requestFormat = new VideoFormat(reqWidth, reqHeight, fps);
        previewFormat = new VideoFormat(previewWidth, previewHeight, fps);
        if (captureRunning && capturer != null) {
            capturer.changeCaptureFormat(previewWidth, previewHeight, fps);
        }
    }

    /** Starts the capturer at the preview size; without a capturer nothing starts. */
    public synchronized void startPreview(int reqWidth, int reqHeight, int previewWidth, int previewHeight, int fps) {
        setVideoProfile(reqWidth, reqHeight, previewWidth, previewHeight, fps);
        if (capturer == null || previewRunning) {
            return;
        }
        capturer.startCapture(previewWidth, previewHeight, fps);
        previewRunning = true;
        captureRunning = true;
    }

    public synchronized void stopPreview() {
        if (!previewRunning) {
            return;
        }
        previewRunning = false;
        captureRunning = false;
        if (capturer != null) {
            try {
                capturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public synchronized boolean isLocalReady() {
        return capturer != null;
    }

    public synchronized boolean isLocalStarted() {
        return previewRunning;
    }

    public synchronized boolean isCaptureRunning() {
        return captureRunning;
    }

    public synchronized boolean isPreviewRunning() {
        return previewRunning;
    }

    public synchronized void setRendering(boolean on) {
        rendering = on;
    }

    public synchronized boolean isRendering() {
        return rendering;
    }

    public synchronized void setSending(boolean on) {
        sending = on;
    }

    public synchronized boolean isSending() {
        return sending;
    }

    public synchronized VideoFormat getLocalFormat() {
        return requestFormat;
    }

    public synchronized VideoFormat getPreviewFormat() {
        return previewFormat;
    }

    /** The format sent on the level of the given type, else the requested one. */
    public synchronized VideoFormat getChannelFormat(int type) {
        VideoFormat f = levelFormats.get(VideoChannelLevel.find(type));
        return f != null ? f : requestFormat;
    }

    public synchronized String getCodecInfo() {
        return "codec=" + codecType + (highProfile ? ",high" : ",baseline") + (hardwareCodec ? ",hw" : ",sw");
    }

    public synchronized int getDeviceOrientation() {
        return deviceOrientation;
    }

    public synchronized void setDeviceOrientation(int orientation) {
        deviceOrientation = orientation;
    }

    public synchronized void setCaptureOrientation(int orientation) {
        captureOrientation = orientation;
    }

    public synchronized boolean isFrameFilterActive() {
        return frameFilter && listener != null;
    }

    public synchronized void setFrameFilter(boolean on) {
        frameFilter = on;
    }

    public synchronized void setFrameFilterNew(boolean on) {
        frameFilterNew = on;
    }

    public synchronized void setFrameFilterFormat(int format) {
        frameFilterFormat = format;
    }

    public synchronized boolean isPreviewMirror() {
        return frontPreviewMirror;
    }

    public synchronized void setFrontCameraPreviewMirror(boolean mirror) {
        frontPreviewMirror = mirror;
    }

    public synchronized void setFrontCameraTransportMirror(boolean mirror) {
        frontTransportMirror = mirror;
    }

    public synchronized void setScaleMode(VideoChannelLevel level) {
        scaleMode = level;
    }

    public synchronized void setLocalChannel(long channel) {
        localChannel = channel;
    }

    public synchronized void setProtocolVersion(int version) {
        protocolVersion = version;
    }

    public synchronized void setFixedCropRatio(int ratio) {
        fixedCropRatio = ratio;
    }

    public synchronized void setVideoCodecInfo(int type, boolean high, boolean hw) {
        codecType = type;
        highProfile = high;
        hardwareCodec = hw;
    }

    /** Restarts the encoder settings: the frame count starts again. */
    public synchronized void refreshCodec() {
        encodedFrames = 0;
    }

    public synchronized void setLocalScale(int width, int height, VideoChannelLevel level) {
        int fps = requestFormat != null ? requestFormat.fps : 15;
        levelFormats.put(level, new VideoFormat(width, height, fps));
    }

    public synchronized void setLocalCustomScale(int width, int height, float rate, VideoChannelLevel level) {
        int fps = requestFormat != null ? requestFormat.fps : 15;
        levelFormats.put(level, new VideoFormat(Math.round(width * rate), Math.round(height * rate), fps));
    }

    public synchronized void setSendScale(boolean enable, VideoChannelLevel level) {
        sendLevels.put(level, enable);
    }

    public synchronized void setRotation(boolean enable) {
        rotation = enable;
    }

    public synchronized boolean setupLocalRenderer(IVideoRender render, boolean mirror, int reason) {
        localRender = render;
        renderMirror = mirror;
        return true;
    }

    /** A snapshot needs a running preview. */
    public synchronized boolean takeLocalSnapshot() {
        return previewRunning;
    }

    public synchronized EncodeStatInfo getEncodeStats(int streamId) {
        EncodeStatInfo info = new EncodeStatInfo();
        VideoFormat f = getChannelFormat(streamId);
        info.streamId = streamId;
        if (f != null) {
            info.width = f.width;
            info.height = f.height;
            info.fps = f.fps;
        }
        info.codecType = codecType;
        info.hardware = hardwareCodec;
        return info;
    }

    public synchronized boolean registerLocalRecording(long id) {
        if (!previewRunning) {
            return false;
        }
        recordingId = id;
        return true;
    }

    public synchronized void setSharedEglContext(EglBase.Context ctx) {
        sharedEglContext = ctx;
    }

    public synchronized EglBase.Context getSharedEglContext() {
        return sharedEglContext;
    }
}
