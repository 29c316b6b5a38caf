// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): capture-and-publish session.
// As a device with a camera and a microphone: resume() reports READY, then STARTED (the camera runs) when
// a camera setting was given; microphone recording starts; no frames are captured. Publishing is as to a reachable server (StreamingManager).
// States are delivered on the main thread.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import com.qiniu.pili.droid.streaming.microphone.AudioMixer;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import java.nio.ByteBuffer;

public class MediaStreamingManager extends StreamingManager {
    private final GLSurfaceView surface;
    private CameraStreamingSetting cameraSetting;
    private MicrophoneStreamingSetting micSetting;
    private WatermarkSetting watermark;
    private StreamingPreviewCallback previewCallback;
    private AudioSourceCallback audioCallback;
    private SurfaceTextureCallback textureCallback;
    private final AudioMixer audioMixer = new AudioMixer();
    private boolean muted, mirror, pictureStreaming, playback, micRecording;
    private int exposure, textureRotation, pictureResId;
    private String pictureFile;

    public MediaStreamingManager(Context context, AVCodecType type) { this(context, null, null, type); }
    public MediaStreamingManager(Context context, GLSurfaceView view, AVCodecType type) { this(context, null, view, type); }

    public MediaStreamingManager(Context context, AspectFrameLayout layout, GLSurfaceView view, AVCodecType type) {
        super(context, type);
        surface = view;
    }

    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting mic, WatermarkSetting wm,
                           StreamingProfile p) {
        cameraSetting = camera; micSetting = mic; watermark = wm; profile = p;
        prepared = true;
        post(StreamingState.PREPARING, null);
        return true;
    }

    public boolean resume() {
        if (!prepared) return false;
        paused = false;
        post(StreamingState.READY, null);
        if (cameraSetting != null) post(StreamingState.STARTED, null);
        return true;
    }

    /**
     * Only sets a flag here, so the AudioSourceCallback never receives data, whereas the SDK
     * passes it captured microphone PCM.
     */
    public void startMicrophoneRecording() {
        micRecording = true;
    }

    public void stopMicrophoneRecording() { micRecording = false; }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        if (cameraSetting == null || !CameraStreamingSetting.hasCameraFacing(id)) return false;
        cameraSetting.setCameraFacingId(id);
        post(StreamingState.CAMERA_SWITCHED, id);
        return true;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback cb) { previewCallback = cb; }
    public void setAudioSourceCallback(AudioSourceCallback cb) { audioCallback = cb; }
    public void setSurfaceTextureCallback(SurfaceTextureCallback cb) { textureCallback = cb; }
    public void mute(boolean m) { muted = m; }
    public void notifyActivityOrientationChanged() { }
    /**
     * Does nothing here, whereas the SDK focuses the camera at the tapped point.
     */
    public void doSingleTapUp(int x, int y) { }
    public void setFocusAreaIndicator(ViewGroup layout, View indicator) { }
    public boolean setPreviewMirror(boolean m) { if (cameraSetting == null) return false; mirror = m; return true; }
    /**
     * Always returns false here and does nothing, whereas the SDK switches the camera flash on
     * when the camera has one.
     */
    public boolean turnLightOn() { return false; }
    public boolean turnLightOff() { return false; }
    /**
     * Zoom is always reported as unsupported with zero values, whereas the SDK takes these from
     * the open camera.
     */
    public boolean isZoomSupported() { return false; }
    public int getZoom() { return 0; }
    public int getMaxZoom() { return 0; }
    public void setZoomValue(int value) { }
    public int getMinExposureCompensation() { return 0; }
    public int getMaxExposureCompensation() { return 0; }
    /**
     * Min and max are both 0 here, so every value is clamped to 0.
     */
    public void setExposureCompensation(int value) { exposure = Math.max(0, Math.min(0, value)); }
    public void setTextureRotation(int degree) { textureRotation = degree; }
    public AudioMixer getAudioMixer() { return audioMixer; }
    public void updateWatermarkSetting(WatermarkSetting wm) { watermark = wm; }
    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting s) { }
    public void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE type) { }
    public void setPictureStreamingResourceId(int resId) { pictureResId = resId; }
    public void setPictureStreamingFilePath(String path) { pictureFile = path; }
    public boolean togglePictureStreaming() { if (!streaming) return false; pictureStreaming = !pictureStreaming; return true; }
    public boolean isPictureStreaming() { return pictureStreaming; }
    public boolean startPlayback() { if (!micRecording) return false; playback = true; return true; }
    public void stopPlayback() { playback = false; }

    public void inputAudioFrame(ByteBuffer buffer, int size, long tsNs, boolean eof) {
        if (buffer != null && !paused && !muted) audioFrames++;
    }

    @Override
    public void destroy() {
        super.destroy();
        previewCallback = null; audioCallback = null; textureCallback = null;
    }
}
