/*
 * Routes video calls by channel id to one of two sub-engines: a local engine for capture, preview,
 * encoding and sending, and a channel engine for receiving, decoding and rendering remote streams.
 * The constructor builds both, but nothing runs until create() sets the initialized flag. Almost
 * every call then takes the object lock and checks that flag first. Before create() or after
 * dispose(), calls become no-ops or return fixed defaults: 352x288 at 15 fps, false, null, an
 * empty string, 1 or -501. Which id counts as local comes from setLocalChannel, and routing
 * compares against that stored value.
 */
package com.netease.nrtc.video.core;

import android.content.Context;

import app.util.text.StringBuildHelper;

import com.netease.nrtc.EventCenter;
import com.netease.nrtc.engine.impl.EngineContext;
import com.netease.nrtc.profile.ProfileReporter;
import com.netease.nrtc.report.streamlevel.StreamLevelEvent;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.stats.DecodeStatInfo;
import com.netease.nrtc.stats.EncodeStatInfo;
import com.netease.nrtc.video.ChannelEngine;
import com.netease.nrtc.video.camerax.CaptureFormatUtils;
import com.netease.nrtc.video.channel.LocalVideoEngine;
import com.netease.nrtc.video.channel.VideoChannel.VideoChannelLevel;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.EglBase10;
import com.netease.nrtc.video.gl.EglBase14;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.yunxin.base.trace.Trace;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLContext;

public class VideoEngine {

    private LocalVideoEngine localEngine;
    private ChannelEngine channelEngine;

    /**
     * Starts at 0 and changes only through setLocalChannel on an initialized engine. Until then,
     * routing treats channel 0 as local.
     */
    private long localChannel;
    /**
     * Set by create() and cleared by dispose(). Atomic so that dispose tears down at most once.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Both sub-engines get the same listener, so callbacks from either one reach one place.
     */
    public VideoEngine(Context context, EngineContext engineContext, VideoEngineListener listener) {
        this.localEngine = new LocalVideoEngine(context, engineContext, listener);
        this.channelEngine = new ChannelEngine(context, listener);
        Trace.i("VideoEngine", "video engine create");
    }

    /**
     * Logs each refused call, which helps trace calls made before create or after dispose.
     */
    private boolean isInitialized() {
        if (!this.initialized.get()) {
            Trace.i("VideoEngine", "vie engine not initialized");
            return false;
        } else {
            return true;
        }
    }

    public synchronized void dispose() {
        // Runs only if create() was called and no earlier dispose has run, so a repeated dispose
        // does nothing.
        if (this.initialized.compareAndSet(true, false)) {
            Trace.i("VideoEngine", "vie dispose start");
            this.localEngine.dispose();
            this.channelEngine.dispose();
            // The sub-engines are dropped here; every method that uses them holds this lock and
            // checks the initialized flag first, so calls after dispose are refused and none is
            // still using them when they are dropped.
            this.localEngine = null;
            this.channelEngine = null;
            Trace.i("VideoEngine", "vie dispose done");
        }

    }

    /**
     * Not synchronized. It only flips the flag and returns true in every case.
     */
    public boolean create() {
        Trace.i("VideoEngine", "create");
        this.initialized.set(true);
        return true;
    }

    /**
     * Unlike takeSnapshot and setProtocolVersion, this routing also treats channel 0 as local even
     * when another local id is set.
     */
    public synchronized void startRendering(long channel) {
        StringBuildHelper.logInfoLong("start rending:  ", channel, "VideoEngine");
        if (!this.isInitialized()) return;

        // Channel 0 or the local channel is rendered by the local engine
        if (channel != this.localChannel && channel != 0L) {
            this.channelEngine.startRendering(channel);
        } else {
            this.localEngine.setRendering(true);
        }
    }

    public synchronized void stopRendering(long channel) {
        StringBuildHelper.logInfoLong("stop rending:  ", channel, "VideoEngine");
        if (!this.isInitialized()) return;

        // Uses the same routing as startRendering, so start and stop reach the same sub-engine for
        // a given id.
        if (channel != this.localChannel && channel != 0L) {
            this.channelEngine.stopRendering(channel);
        } else {
            this.localEngine.setRendering(false);
        }
    }

    public synchronized void reset() {
        if (!this.isInitialized()) return;

        this.localEngine.reset();
    }

    public synchronized boolean isLocalReady() {
        return this.isInitialized() && this.localEngine.isLocalReady();
    }

    /**
     * Always goes to the channel engine, even for the local id.
     */
    public synchronized void stopReceiving(long channel) {
        StringBuildHelper.logInfoLong("stop receiving: ", channel, "VideoEngine");
        if (!this.isInitialized()) return;

        this.channelEngine.stopReceiving(channel);
    }

    public synchronized void stopPreview() {
        Trace.i("VideoEngine", "stop preview");
        if (!this.isInitialized()) return;

        this.localEngine.stopPreview();
    }

    /**
     * Neither locked nor gated, so it answers even before create() or after dispose().
     */
    public int getCodecType() {
        return CaptureFormatUtils.getCodecType();
    }

    public synchronized boolean isSending() {
        return this.isInitialized() && this.localEngine.isSending();
    }

    public synchronized VideoFormat getLocalFormat() {
        // Fallback format when the engine is not initialized. getPreviewFormat and
        // getChannelFormat use the same one.
        if (!this.isInitialized()) return new VideoFormat(352, 288, 15);

        return this.localEngine.getLocalFormat();
    }

    public synchronized VideoFormat getPreviewFormat() {
        if (!this.isInitialized()) return new VideoFormat(352, 288, 15);

        return this.localEngine.getPreviewFormat();
    }

    /**
     * Answers from the local engine's isLocalStarted. isLocalStarted below answers from the local
     * engine's isCaptureRunning.
     */
    public synchronized boolean isCaptureRunning() {
        return this.isInitialized() && this.localEngine.isLocalStarted();
    }

    public synchronized String getCodecInfo() {
        return this.isInitialized() ? this.localEngine.getCodecInfo() : "";
    }

    public synchronized boolean isPreviewRunning() {
        return this.isInitialized() && this.localEngine.isPreviewRunning();
    }

    public synchronized int getDeviceOrientation() {
        // Returns 1 when the engine is not initialized.
        if (!this.isInitialized()) return 1;

        return this.localEngine.getDeviceOrientation();
    }

    public synchronized boolean isFrameFilterActive() {
        return this.isInitialized() && this.localEngine.isFrameFilterActive();
    }

    public synchronized boolean isPreviewMirror() {
        return this.isInitialized() && this.localEngine.isPreviewMirror();
    }

    public synchronized void startReceiving(long channel) {
        StringBuildHelper.logInfoLong("start receiving: ", channel, "VideoEngine");
        if (!this.isInitialized()) return;

        this.channelEngine.startReceiving(channel);
    }

    public synchronized boolean isReceiving(long channel) {
        return this.isInitialized() && this.channelEngine.isReceiving(channel);
    }

    public synchronized boolean isChannelReady(long channel) {
        return this.isInitialized() && this.channelEngine.isChannelReady(channel);
    }

    public synchronized VideoChannelInfo getChannel(long channel) {
        // Returns null when the engine is not initialized, so callers must null-check.
        if (!this.isInitialized()) return null;

        return this.channelEngine.getChannelInfo(channel);
    }

    public synchronized void destroyChannel(long channel) {
        StringBuildHelper.logInfoLong("destroy channel :", channel, "VideoEngine");
        if (!this.isInitialized()) return;

        this.channelEngine.destroyChannel(channel);
    }

    public synchronized void setFrameFilterFormat(int format) {
        StringBuildHelper.logTraceInfo("set frame filter format:", format, "VideoEngine");
        if (!this.isInitialized()) return;

        this.localEngine.setFrameFilterFormat(format);
    }

    public synchronized boolean isLocalStarted() {
        return this.isInitialized() && this.localEngine.isCaptureRunning();
    }

    /**
     * Routes only by comparison with localChannel. Channel 0 reaches the local engine only while
     * localChannel is still 0.
     */
    public synchronized boolean takeSnapshot(long channel) {
        StringBuildHelper.logInfoLong("take snapshot:", channel, "VideoEngine");
        if (!this.isInitialized()) return false;

        return channel == this.localChannel ? this.localEngine.takeLocalSnapshot() : this.channelEngine.takeSnapshot(channel);
    }

    /**
     * Returns null when the engine is not initialized, and so does getEncodeStats.
     */
    public synchronized DecodeStatInfo getDecodeStats(long channel) {
        if (!this.isInitialized()) return null;

        return this.channelEngine.getDecodeStats(channel);
    }

    public synchronized VideoFormat getChannelFormat(int format) {
        if (!this.isInitialized()) return new VideoFormat(352, 288, 15);

        return this.localEngine.getChannelFormat(format);
    }

    public synchronized void setFrontCameraTransportMirror(boolean mirror) {
        Trace.i("VideoEngine", "set front camera transport mirror:" + mirror);
        if (!this.isInitialized()) return;

        this.localEngine.setFrontCameraTransportMirror(mirror);
    }

    /**
     * The int is mapped through VideoChannelLevel.find before it reaches the local engine.
     * setLocalScale, setLocalCustomScale and setSendScale do the same.
     */
    public synchronized void setScaleMode(int mode) {
        if (!this.isInitialized()) return;

        this.localEngine.setScaleMode(VideoChannelLevel.find(mode));
    }

    public synchronized void startSending() {
        Trace.i("VideoEngine", "start sending");
        if (!this.isInitialized()) return;

        this.localEngine.setSending(true);
    }

    public synchronized void stopSending() {
        Trace.i("VideoEngine", "stop sending");
        if (!this.isInitialized()) return;

        this.localEngine.setSending(false);
    }

    public synchronized void setFrontCameraPreviewMirror(boolean mirror) {
        Trace.i("VideoEngine", "set front camera preview mirror:" + mirror);
        if (!this.isInitialized()) return;

        this.localEngine.setFrontCameraPreviewMirror(mirror);
    }

    /**
     * The id is stored here and also handed to the local engine, so both agree on which channel is
     * local. A call made before create() is dropped and leaves the id at 0.
     */
    public synchronized void setLocalChannel(long channel) {
        StringBuildHelper.logInfoLong("set local channel :", channel, "VideoEngine");
        if (!this.isInitialized()) return;

        this.localChannel = channel;
        this.localEngine.setLocalChannel(channel);
    }

    /**
     * A local id goes to the local engine without a channel argument, and any other id goes to the
     * channel engine.
     */
    public synchronized void setProtocolVersion(long channel, int version) {
        Trace.i("VideoEngine", "set protocol version: channel " + channel + ",version " + version);
        if (!this.isInitialized()) return;

        if (channel == this.localChannel) {
            this.localEngine.setProtocolVersion(version);
        } else {
            this.channelEngine.setProtocolVersion(channel, version);
        }
    }

    public synchronized void setFrameFilterNew(boolean newFilter) {
        Trace.i("VideoEngine", "set frame filter new: " + newFilter);
        if (!this.isInitialized()) return;

        this.localEngine.setFrameFilterNew(newFilter);
    }

    public synchronized EncodeStatInfo getEncodeStats(int streamId) {
        if (!this.isInitialized()) return null;

        return this.localEngine.getEncodeStats(streamId);
    }

    /**
     * Always goes to the channel engine, whatever the id.
     */
    public synchronized void setRemoteProtocolVersion(long channel, int version) {
        if (!this.isInitialized()) return;

        this.channelEngine.setRemoteProtocolVersion(channel, version);
    }

    public synchronized void setCaptureOrientation(int orientation) {
        StringBuildHelper.logTraceInfo("set capture orientation:", orientation, "VideoEngine");
        if (!this.isInitialized()) return;
        this.localEngine.setCaptureOrientation(orientation);
    }

    /**
     * Goes to both sub-engines so that capture and remote rendering see the same orientation.
     */
    public synchronized void setDeviceOrientation(int orientation) {
        StringBuildHelper.logTraceInfo("set device orientation:", orientation, "VideoEngine");
        if (!this.isInitialized()) return;

        this.localEngine.setDeviceOrientation(orientation);
        this.channelEngine.setDeviceOrientation(orientation);
    }

    public synchronized void createChannel(long channel, int version) {
        Trace.i("VideoEngine", "create channel :" + channel + ",ver " + version);
        if (!this.isInitialized()) return;

        this.channelEngine.createChannel(channel, version);
    }

    public synchronized void setFrameFilter(boolean on) {
        Trace.i("VideoEngine", "set frame filter: " + on);
        if (!this.isInitialized()) return;

        this.localEngine.setFrameFilter(on);
    }

    public synchronized void setVideoAutoRotate(boolean auto) {
        Trace.i("VideoEngine", "set video auto rotate:" + auto);
        if (!this.isInitialized()) return;

        this.channelEngine.setVideoAutoRotate(auto);
    }

    /**
     * True refreshes the local engine and false refreshes the channel engine. No single call
     * refreshes both.
     */
    public synchronized void refreshVideoCodec(boolean isHw) {
        Trace.i("VideoEngine", "refresh video codec:" + isHw);
        if (!this.isInitialized()) return;

        if (isHw) {
            this.localEngine.refreshCodec();
        } else {
            this.channelEngine.refreshCodec();
        }
    }

    public synchronized void setFixedCropRatio(int fixedCropRatio) {
        StringBuildHelper.logTraceInfo("set fixed crop ratio :", fixedCropRatio, "VideoEngine");
        if (!this.isInitialized()) return;

        this.localEngine.setFixedCropRatio(fixedCropRatio);
    }

    /**
     * When not initialized it logs at error level rather than returning silently, and startPreview
     * does the same.
     */
    public synchronized void setVideoProfile(int reqWidth, int reqHeight, int previewWidth, int previewHeight, int fps) {
        if (!this.isInitialized()) {
            Trace.e("VideoEngine", "setVideoProfile, but not init");
        } else {
            StringBuilder sb = StringBuildHelper.newBuilderFiveParts("set video profile , request :", reqWidth, "x", reqHeight, " , preview :");
            StringBuildHelper.appendIntStringIntString(sb, previewWidth, "x", previewHeight, " @");
            Trace.i("VideoEngine", sb.append(fps).toString());
            this.localEngine.setVideoProfile(reqWidth, reqHeight, previewWidth, previewHeight, fps);
        }
    }

    public synchronized void setLocalScale(int width, int height, int level) {
        if (!this.isInitialized()) return;

        this.localEngine.setLocalScale(width, height, VideoChannelLevel.find(level));
    }

    public synchronized void setLocalCustomScale(int width, int height, float rate, int level) {
        if (!this.isInitialized()) return;

        this.localEngine.setLocalCustomScale(width, height, rate, VideoChannelLevel.find(level));
    }

    /**
     * The local engine receives all three settings, while a remote channel receives only the codec
     * type.
     */
    public synchronized void setVideoCodecInfo(long channel, int codecType, boolean highProfile, boolean useHw) {
        Trace.i("VideoEngine", "set video codec info: channel " + channel + ",format " + codecType + ",highProfile " + highProfile + ",skipFrame " + useHw);
        if (!this.isInitialized()) {
            return;
        }
        if (channel == this.localChannel) {
            this.localEngine.setVideoCodecInfo(codecType, highProfile, useHw);
        } else {
            this.channelEngine.setVideoCodecInfo(channel, codecType);
        }
    }

    /**
     * The local engine takes mirror before reason, so the order of the last two arguments is
     * swapped here.
     */
    public synchronized boolean setupLocalRenderer(IVideoRender render, int reason, boolean mirror) {
        Trace.i("VideoEngine", "setup local video renderer");
        return this.isInitialized() && this.localEngine.setupLocalRenderer(render, mirror, reason);
    }

    public synchronized boolean setupRemoteRenderer(IVideoRender render, long channel, int reason, boolean mirror) {
        Trace.i("VideoEngine", "setup remote video renderer");
        // The channel engine takes channel first and then mirror before reason.
        return this.isInitialized() && this.channelEngine.setupRemoteRenderer(channel, render, mirror, reason);
    }

    public synchronized void setSendScale(boolean enable, int level) {
        // Posted before the initialized check, so the event goes out even when the engine refuses
        // the call.
        EventCenter.post(new StreamLevelEvent(enable, level));
        if (!this.isInitialized()) return;

        this.localEngine.setSendScale(enable, VideoChannelLevel.find(level));
    }

    public synchronized void setRotation(boolean enable) {
        if (!this.isInitialized()) return;

        this.localEngine.setRotation(enable);
    }

    public synchronized void startPreview(int reqWidth, int reqHeight, int previewWidth, int previewHeight, int fps) {
        if (!this.isInitialized()) {
            Trace.e("VideoEngine", "start preview , but not init");
        } else {
            StringBuilder sb = StringBuildHelper.newBuilderFiveParts("start preview , request :", reqWidth, "x", reqHeight, ", preview :");
            StringBuildHelper.appendIntStringIntString(sb, previewWidth, "x", previewHeight, " @");
            Trace.i("VideoEngine", sb.append(fps).toString());
            this.localEngine.startPreview(reqWidth, reqHeight, previewWidth, previewHeight, fps);
        }
    }

    public synchronized int setupVideoCapturer(IVideoCapturer capture) {
        Trace.i("VideoEngine", "setup video capturer");
        // Returns -501 when the engine is not initialized, and otherwise whatever the local engine
        // returns.
        return !this.isInitialized() ? -501 : this.localEngine.setupVideoCapturer(capture);
    }

    public synchronized void pushReceivedFrame(long channel, int supportShared, byte[] data, int rotate, boolean hardwareCodec) {
        if (!this.isInitialized()) return;

        // Reported only after the initialized check passes, so refused frames are not counted.
        ProfileReporter.getInstance().report("receive", "receive_post", channel + "", supportShared + "", 100);
        this.channelEngine.pushReceivedFrame(channel, supportShared, data, rotate, hardwareCodec);
    }

    public synchronized boolean registerAvRecording(long channel, long id) {
        StringBuildHelper.logInfoLong("register av recording:", channel, "VideoEngine");
        if (!this.isInitialized()) return false;

        // Here channel 0, not localChannel, selects local recording. A nonzero local id is
        // therefore sent to the channel engine.
        return channel == 0L ? this.localEngine.registerLocalRecording(id) : this.channelEngine.registerAvRecording(channel, id);
    }

    /**
     * Wraps an EGL 1.0 context and hands the same wrapper to both sub-engines. A null argument
     * passes null to both, and the method returns true whenever the engine is initialized.
     */
    public synchronized boolean updateSharedEglContext10(EGLContext eglContext) {
        Trace.i("VideoEngine", "update shared egl context");
        if (!this.isInitialized()) return false;

        EglBase10.Context sharedContext = null;
        if (eglContext != null) {
            Object lock = EglBase.lock;
            sharedContext = new EglBase10.Context(eglContext);
        }

        this.localEngine.setSharedEglContext(sharedContext);
        this.channelEngine.setSharedEglContext(sharedContext);
        return true;
    }

    /**
     * The same flow for an android.opengl (EGL 1.4) context, using the EglBase14 wrapper.
     */
    public synchronized boolean updateSharedEglContext14(android.opengl.EGLContext eglContext) {
        Trace.i("VideoEngine", "update shared egl context");
        if (!this.isInitialized()) return false;

        EglBase14.Context sharedContext = null;
        if (eglContext != null) {
            Object lock = EglBase.lock;
            sharedContext = new EglBase14.Context(eglContext);
        }

        this.localEngine.setSharedEglContext(sharedContext);
        this.channelEngine.setSharedEglContext(sharedContext);
        return true;
    }
}
