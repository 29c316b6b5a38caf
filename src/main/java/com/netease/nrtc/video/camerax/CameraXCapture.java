/*
 * Wraps a Camera1 or Camera2 capturer as one capturer, forwarding each call to the current
 * delegate and replacing the delegate when it reports a failure. The constructor picks the
 * delegate from the compat flag, and initialize must run before startCapture, which arms a
 * 4-second open timeout on the main-thread handler. Delegate results come back through
 * captureCallback, which cancels the timeout and, on recoverable errors, schedules retryRunnable.
 * retryRunnable calls switchToType, which stops and re-creates the delegate, re-initializes it and
 * posts startRunnable to replay the last width, height and framerate a second later. The
 * initialized and started flags gate these calls and are reset on failure, switch and stop.
 */
package com.netease.nrtc.video.camerax;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.text.StringBuildHelper;
import com.netease.nrtc.compat.CompatFlags;
import com.netease.nrtc.compat.CompatManager;
import com.netease.nrtc.sdk.video.CameraVideoCapturer;
import com.netease.nrtc.video.capture.CameraCapturerBase;
import com.netease.nrtc.video.camerax.CaptureFormatUtils;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;
import com.netease.yunxin.base.trace.Trace;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 采集数据的枢纽
 * 提供了超时控制和两种采集源的快速切换
 */
public class CameraXCapture extends CameraCapturerBase {

    private static final String TAG = "CameraXCapture";

    /**
     * Set by the first initialize call and cleared on failure, switch or stop. startCapture does
     * nothing while it is false, and a second initialize while it is true returns early.
     */
    private final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Set as soon as startCapture passes its checks, before the camera has opened, so repeated
     * starts are ignored. onSuccess sets it again, and failures, switches and stop clear it.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    /**
     * 采集结果回调
     */
    public CaptureCallback captureCallback = new CaptureCallback() {

        @Override
        public void onSuccess() {
            Trace.i(TAG, "createCapture:  " + currentType + " Done ! isTexture: " + textureMode);
            started.set(true);
            handler.removeCallbacks(openTimeoutRunnable);
            handler.removeCallbacks(startRunnable);
        }

        @Override
        public void onFailure(CapturerErrorType errorType, String error) {
            Trace.i(TAG, "onFailure type: " + errorType + " , " + error);
            initialized.set(false);
            started.set(false);
            handler.removeCallbacks(openTimeoutRunnable);
            handler.removeCallbacks(startRunnable);

            // 可恢复的异常：尝试在同一类型（Camera1/Camera2）的 Capturer 上恢复
            switch (errorType) {
                case ERROR:
                case FREEZE:
                    // 尝试静默恢复
                    if (retryCountLeft > 0) {
                        retryCountLeft--;
                        pendingType = currentType;
                        handler.postDelayed(retryRunnable, retryDelayMs);
                    } else {
                        if (currentType == Type.CAMERA2) {
                            pendingType = Type.CAMERA1;
                            handler.postDelayed(retryRunnable, retryDelayMs);
                            retryCountLeft = maxRetries; // reset retry for fallback
                        } else {
                            initialized.set(false);
                            started.set(false);
                            if (logListener != null) {
                                logListener.onError(error);
                            }
                            Trace.e(TAG, "very bad luck, both Camera1 and Camera2 are failed!!!");
                        }
                    }
                    break;

                case NO_CAMERA2:
                    // 设备不支持 Camera2，直接降级到 Camera1（无重试）
                    pendingType = Type.CAMERA1;
                    handler.postDelayed(retryRunnable, retryDelayMs);
                    break;

                // If texture mode is already on, no retry is posted and the capture stays stopped
                // with both flags cleared.
                case LOW_PERFORMANCE:
                    // 性能异常：如果当前不是 TextureMode，则切换到 TextureMode 后重试
                    if (!textureMode) {
                        textureMode = true;
                        pendingType = currentType;
                        handler.postDelayed(retryRunnable, retryDelayMs);
                    }
                    break;
                default:
            }
        }

    };

    /**
     * Posted by startCapture, it only logs and reports to logListener and neither stops nor
     * retries the camera. onSuccess, onFailure and stopCapture remove it.
     */
    private final Runnable openTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Trace.e(TAG, "Notice this device!!! It takes " + openTimeoutMs + " to open " + currentType);
            if (logListener != null) {
                logListener.onError("Camera failed to start within timeout !!!");
            }
        }
    };

    /**
     * Runs switchToType on the main-thread handler with the pendingType chosen by onFailure;
     * currentType is passed only for logging.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            switchToType(currentType, pendingType, textureMode);
        }
    };

    /**
     * Replays the width, height and framerate last stored by startCapture, changeCaptureFormat or
     * switchToType. switchToType posts it after re-initializing the new delegate.
     */
    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            startCapture(width, height, framerate);
        }
    };

    /**
     * 打开相机超时时间
     */
    private final int openTimeoutMs = 4000;
    /**
     * 相机异常重试间隔
     */
    private final int retryDelayMs = 500;
    /**
     * 相机切换停留时间
     */
    private final int switchDelayMs = 1000;
    /**
     * 相机异常时尝试重试的次数
     */
    private final int maxRetries = 1;

    private Context context;
    private SurfaceTextureHelper surfaceTextureHelper;
    private VideoCapturerObserver capturerObserver;
    private int width;
    private int height;
    private int framerate;
    private boolean textureMode;
    private Handler handler;
    /**
     * Last config read from the delegate; it outlives delegate replacement so that switchToType
     * can restore the format.
     */
    private CaptureConfig config;// 采集配置

    private CameraVideoCapturer delegate;// Camera2Capturer或Camera1Capturer

    private Type currentType;
    /**
     * Type that retryRunnable switches to; onFailure writes it before posting the runnable.
     */
    private Type pendingType;
    // 剩余的重试次数
    private int retryCountLeft;

    /**
     * Camera2 is chosen whenever shouldUseCamera2 allows it. The handler is bound to the main
     * looper, so every timeout, retry and delayed start below runs on the main thread.
     */
    public CameraXCapture(boolean isFloatWindow, boolean isTexture) {
        super(isFloatWindow, isTexture);
        if (shouldUseCamera2()) {
            delegate = new Camera2Capturer(isFloatWindow, isTexture);
            currentType = delegate.getType();
            this.textureMode = isTexture;
        } else {
            delegate = new Camera1Capturer(isFloatWindow, isTexture);
            currentType = delegate.getType();
            this.textureMode = isTexture;
        }

        retryCountLeft = maxRetries;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The requested type is honoured only for CAMERA2 when the compat flag allows it; any other
     * value, including null, yields a Camera1 capturer.
     */
    public CameraXCapture(boolean isFloatWindow, Type type, boolean isTexture) {
        super(isFloatWindow, isTexture);
        if (shouldUseCamera2() && type == Type.CAMERA2) {
            delegate = new Camera2Capturer(isFloatWindow, isTexture);
            currentType = delegate.getType();
            this.textureMode = isTexture;
        } else {
            delegate = new Camera1Capturer(isFloatWindow, isTexture);
            currentType = delegate.getType();
            this.textureMode = isTexture;
        }

        retryCountLeft = maxRetries;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 根据兼容配置判断是否可以使用 Camera2
     */
    private boolean shouldUseCamera2() {
        // True unless DISABLE_CAMERA2 is present and set to true; an absent flag allows Camera2.
        return !CompatManager.hasValue(CompatFlags.DISABLE_CAMERA2) || !CompatManager.getBoolean(CompatFlags.DISABLE_CAMERA2, false);
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {

        // A positive compat fps for this resolution overrides the requested framerate, and the
        // overridden value is both stored and passed to the delegate.
        int compatFps = CaptureFormatUtils.getCompatFps(width, height);
        StringBuildHelper.logInfoLong("Compat fps: ", compatFps, TAG);
        if (compatFps > 0) {
            framerate = compatFps;
        }

        this.width = width;
        this.height = height;
        this.framerate = framerate;

        if (delegate != null) {
            delegate.changeCaptureFormat(width, height, framerate);
        }
    }

    @Override
    public void dispose() {
        if (delegate != null) {
            delegate.dispose();
        }
    }

    @Override
    public Object getCurrentConfig() {
        // Refreshes the cached config from the delegate when one exists; otherwise returns the
        // last cached value.
        if (delegate != null) {
            config = (CaptureConfig) delegate.getCurrentConfig();
        }
        return config;
    }

    @Override
    public int getCurrentZoom() {
        if (delegate != null) {
            return delegate.getCurrentZoom();
        }
        return -1;
    }

    @Override
    public int getMaxZoom() {
        if (delegate != null) {
            return delegate.getMaxZoom();
        }
        return -1;
    }

    @Override
    public String getName() {
        if (delegate != null) {
            return delegate.getName() + (textureMode ? "_TEX" : "_BUF");
        }
        return null;
    }

    @Override
    public Type getType() {
        if (delegate != null) {
            return delegate.getType();
        }
        return null;
    }

    @Override
    public boolean hasMultipleCameras() {
        if (delegate != null) {
            return delegate.hasMultipleCameras();
        }
        return false;
    }

    @Override
    public void initialize(Context applicationContext,
                           SurfaceTextureHelper surfaceTextureHelper,
                           VideoCapturerObserver capturerObserver) {
        Trace.i(TAG, "initialize  start");
        // A null context throws at once, and a repeated call while initialized logs and returns
        // without touching the delegate.
        if (applicationContext == null) {
            throw new RuntimeException("applicationContext is null.");
        }
        if (initialized.getAndSet(true)) {
            Trace.w(TAG, "duplicate initialize");
            return;
        }
        this.context = applicationContext;
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
        if (delegate != null) {
            delegate.initialize(applicationContext, surfaceTextureHelper, capturerObserver);
            // The callback is wired only for CallbackCapturer delegates. Without it no success or
            // failure reaches this class, so the timeout is never cancelled and no retry happens.
            if (delegate instanceof CallbackCapturer) {
                if (captureCallback != null) {
                    ((CallbackCapturer) delegate).setCapturerEvents(captureCallback);
                }
            }
            if (delegate instanceof CameraCapturerBase) {
                if (logListener != null || switchCallback != null) {
                    ((CameraCapturerBase) delegate).setListeners(logListener, switchCallback);
                }
            }
        }
        Trace.i(TAG, "initialize  end");
    }

    @Override
    public int setFlash(boolean enable) {
        if (delegate != null) {
            return delegate.setFlash(enable);
        }
        return -1;
    }

    @Override
    public void setFocusAreas(float x, float y) {
        if (delegate != null) {
            delegate.setFocusAreas(x, y);
        }
    }

    @Override
    public void setMeteringAreas(float x, float y) {
        if (delegate != null) {
            delegate.setMeteringAreas(x, y);
        }
    }

    @Override
    public void setZoom(int zoom) {
        if (delegate != null) {
            delegate.setZoom(zoom);
        }
    }

    @Override
    public void startCapture(final int width, final int height, final int framerate) {
        Trace.i(TAG, "startCapture start");

        if (!initialized.get()) {
            Trace.w(TAG, "Camera not initialized !");
            return;
        }

        if (started.getAndSet(true)) {
            Trace.w(TAG, "Camera has already been started,pls stop camera before start camera again");
            return;
        }

        // 监控超时
        handler.postDelayed(openTimeoutRunnable, openTimeoutMs);

        // Stored so startRunnable can replay the same format after a switch.
        this.width = width;
        this.height = height;
        this.framerate = framerate;

        if (delegate != null) {
            delegate.startCapture(width, height, framerate);
            // Read right after starting, so switchToType has the format even if the delegate fails
            // before another read.
            config = (CaptureConfig) delegate.getCurrentConfig();
        }

        Trace.i(TAG, "startCapture end");
    }

    @Override
    public void stopCapture() throws InterruptedException {
        // Pending runnables are removed first so a delayed start, retry or timeout cannot fire
        // after the capture has stopped.
        handler.removeCallbacks(openTimeoutRunnable);
        handler.removeCallbacks(startRunnable);
        handler.removeCallbacks(retryRunnable);
        if (delegate != null) {
            delegate.stopCapture();
        }
        // Both flags are cleared, so initialize must run again before the next startCapture.
        initialized.set(false);
        started.set(false);
    }

    @Override
    public int switchCamera() {
        if (delegate != null) {
            return delegate.switchCamera();
        }
        return -1;
    }

    private void switchToType(Type typeFrom, Type typeTo, boolean isTexture) {
        Trace.i(TAG, "switch fromType:  " + typeFrom + " toType: " + typeTo);
        // Errors while stopping the old delegate are only printed, and the new delegate is built
        // regardless.
        if (delegate != null) {
            try {
                config = (CaptureConfig) delegate.getCurrentConfig();
                delegate.stopCapture();
                delegate = null;
                initialized.set(false);
                started.set(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (config != null) {
            width = config.width;
            height = config.height;
            // The framerate is taken as size.height divided by 1000, so a size height of 30000
            // gives 30 fps.
            framerate = config.size.height / 1000;
        }
        switch (typeTo) {
            case CAMERA1:
                // The new capturer uses the current textureMode, which onFailure may already have
                // switched to true for LOW_PERFORMANCE.
                delegate = new Camera1Capturer(isReplacing, textureMode);
                break;
            case CAMERA2:
                delegate = new Camera2Capturer(isReplacing, textureMode);
                break;
            default:
                delegate = new Camera1Capturer(isReplacing, textureMode);
                break;
        }
        // Re-initialization reuses the context, helper and observer from the first initialize and
        // installs captureCallback on the new delegate. The start is then delayed by
        // switchDelayMs, replacing any start already pending.
        initialize(context, surfaceTextureHelper, capturerObserver);
        handler.removeCallbacks(startRunnable);
        handler.postDelayed(startRunnable, switchDelayMs);
        // currentType and textureMode are updated last. The only caller, retryRunnable, passes the
        // textureMode field as isTexture, so that assignment leaves it unchanged.
        currentType = typeTo;
        textureMode = isTexture;
    }

}
