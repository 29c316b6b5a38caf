// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CameraCapturerBase.
package com.netease.nrtc.video.capture;

import android.content.Context;
import android.graphics.Rect;

import com.netease.nrtc.sdk.video.CameraVideoCapturer;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;

/**
 * Base of the camera capturers: the capture mode, the context and texture helper it runs with,
 * and the listeners that hear camera events and switch results.
 */
public abstract class CameraCapturerBase implements CameraVideoCapturer {

    /** Why a capture failed, which decides how it is recovered. */
    public enum CapturerErrorType {
        ERROR,
        FREEZE,
        NO_CAMERA2,
        LOW_PERFORMANCE
    }

    /** Hears camera events; the camera-specific events fall back on the log calls. */
    public interface CapturerLogListener {
        void logWarning(String message);

        void logError(String message);

        void logInfo(String message);

        void onCaptureStarted();

        void onCaptureStopped();

        default void onCameraOpening(String cameraName) {
            logInfo("camera opening: " + cameraName);
        }

        default void onFirstFrameAvailable() {
            onCaptureStarted();
        }

        default void onCameraClosed() {
            onCaptureStopped();
        }

        default void onCameraError(String error) {
            logError(error);
        }

        default void onError(String error) {
            logError(error);
        }
    }

    /** Hears the result of a camera switch. */
    public interface CapturerSwitchCallback {
        void onSwitchResult(boolean isFrontCamera);

        void onSwitchError(String errorDescription);

        default void onCameraSwitchDone(boolean isFrontCamera) {
            onSwitchResult(isFrontCamera);
        }

        default void onCameraSwitchError(String errorDescription) {
            onSwitchError(errorDescription);
        }
    }

    /** Hears whether opening the camera worked. */
    public interface CaptureCallback {
        void onSuccess();

        void onFailure(CapturerErrorType errorType, String error);

        default void onCameraOpened() {
            onSuccess();
        }

        default void onCapturerError(CapturerErrorType errorType, String error) {
            onFailure(errorType, error);
        }
    }

    /** A capturer that reports open results through a CaptureCallback. */
    public interface CallbackCapturer {
        void setCapturerEvents(CaptureCallback events);
    }

    /** Hears the screen rect a tap focus settled on, or null when it failed. */
    public interface FocusListener {
        void onFocusRect(Rect rect);
    }

    protected final boolean isReplacing;
    protected final boolean capturingToTexture;
    protected Context appContext;
    protected SurfaceTextureHelper surfaceTextureHelper;
    protected CapturerLogListener logListener;
    protected CapturerSwitchCallback switchCallback;

    protected CameraCapturerBase(boolean isReplacing, boolean capturingToTexture) {
        this.isReplacing = isReplacing;
        this.capturingToTexture = capturingToTexture;
    }

    public void setListeners(CapturerLogListener logListener, CapturerSwitchCallback switchCallback) {
        this.logListener = logListener;
        this.switchCallback = switchCallback;
    }

    public boolean isCapturingToTexture() {
        return capturingToTexture;
    }

    /** The camera name; the capturer class unless a capturer names its camera. */
    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void dispose() {
        logListener = null;
        switchCallback = null;
    }
}
