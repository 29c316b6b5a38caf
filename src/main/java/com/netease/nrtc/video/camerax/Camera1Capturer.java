/*
 * Captures video from a device camera through the android.hardware.Camera API and hands each frame
 * to an observer, either as an OES texture from the SurfaceTexture helper or as an NV21 byte
 * buffer from the buffered preview callback. Public calls mostly post work to the helper's thread,
 * which acts as the camera thread; posting only succeeds while the started flag is set.
 * startCapture leads through restartCaptureOnCameraThread to startCaptureOnCameraThread, which
 * opens the camera and configures the preview, and stopCapture posts a teardown and waits on a
 * latch. Switching, zoom, flash and format changes are posted the same way, and camera errors
 * combine with foreground changes to reopen the camera.
 */
package com.netease.nrtc.video.camerax;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.SystemClock;

import com.netease.nrtc.monitor.AppStateMonitor;
import com.netease.nrtc.profile.ProfileReporter;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.video.capture.CameraCapturerBase;
import com.netease.nrtc.video.capture.CameraCapturerBase.CallbackCapturer;
import com.netease.nrtc.video.capture.CameraCapturerBase.CaptureCallback;
import com.netease.nrtc.video.capture.CameraCapturerBase.CapturerErrorType;
import com.netease.nrtc.video.channel.VideoChannel;
import com.netease.nrtc.video.frame.JavaNV21Buffer;
import com.netease.nrtc.video.frame.TextureBufferWrapper;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;
import com.netease.nrtc.video.render.RenderCommon;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Size;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class Camera1Capturer extends CameraCapturerBase implements CallbackCapturer {

    /**
     * Set before the first task is posted and cleared on stop; postDelayedOnCameraThread refuses
     * to post while it is false, so camera-thread work can only be queued between startCapture and
     * stopCapture.
     */
    private final AtomicBoolean started = new AtomicBoolean();
    /**
     * Guards switchPending so the check-and-set in switchCamera is atomic and only one switch is
     * queued at a time.
     */
    private final Object switchLock = new Object();
    /**
     * Held while cameraId is advanced by a switch and while the camera with that id is opened, so
     * the two never interleave.
     */
    private final Object cameraIdLock = new Object();
    private IVideoCapturer.VideoCapturerObserver frameObserver;
    private CaptureCallback capturerEvents;
    private Camera.CameraInfo cameraInfo;
    private Camera camera;
    /**
     * Config of the running preview, or null when none is configured; startPreviewOnCameraThread
     * compares against it to skip an identical reconfiguration and to decide whether a running
     * preview must be stopped first.
     */
    private CaptureConfig captureConfig;
    private FocusMeteringHelper focusMeteringHelper;
    /**
     * zoom, maxZoom and torchSupported are filled from camera parameters when a preview is
     * configured and reset by resetCaptureState on stop, so before that setFlash reports no torch
     * and zoom requests clamp to 0.
     */
    private int zoom = 0;
    private int maxZoom = 0;
    private boolean torchSupported = false;
    private boolean firstFrameReported;
    /**
     * Index passed to Camera.open; chosen in initialize and advanced modulo the camera count by
     * each switch.
     */
    private int cameraId;
    private volatile boolean initialized = false;
    /**
     * Last size and frame rate requested for a preview; the switch and foreground-restore paths
     * reopen the camera with these values.
     */
    private int captureWidth;
    private int captureHeight;
    private int captureFps;
    /**
     * Counts open failures in startCaptureOnCameraThread; reset to zero before each fresh start
     * and each restore.
     */
    private int openRetryCount;
    /**
     * Set when the camera reports eviction, or an unknown error while error reporting is off; the
     * foreground listener consumes it to reopen the camera.
     */
    private AtomicBoolean cameraErrored = new AtomicBoolean(false);
    /**
     * Follows the foreground state delivered by AppStateMonitor and starts false; errors reach
     * capturerEvents only while it is true.
     */
    private AtomicBoolean errorReportEnabled = new AtomicBoolean(false);
    /**
     * Maps each byte array handed to the camera back to its ByteBuffer. Arrays use identity equals
     * and hashCode, so a lookup matches only the exact array object the camera returns, not equal
     * contents.
     */
    private HashMap<byte[], ByteBuffer> callbackBuffers = new HashMap<>();
    /**
     * Counts delivered frames; a new instance replaces the old one each time a preview starts, and
     * stop releases it.
     */
    private FrameDeliveryTracker frameTracker;
    private final android.hardware.Camera.ErrorCallback cameraErrorCallback = (error, camera) -> {
        onCameraError(error, camera);
    };
    /**
     * True from the moment a switch request is accepted until finishSwitchCamera has run on the
     * camera thread.
     */
    private volatile boolean switchPending;

    public Camera1Capturer(boolean isReplacing,boolean textureMode) {
        super(isReplacing,textureMode);
    }

    /**
     * Every method that touches the camera starts with this check; posted tasks all run on the
     * helper's texture thread.
     */
    private void checkOnCameraThread() {
        surfaceTextureHelper.checkIsOnTextureThread();
    }

    private void logSurfaceTextureStack() {
        surfaceTextureHelper.printStackTrace();
    }

    private void notifyCapturerStarted(boolean success) {
        if (frameObserver != null) {
            frameObserver.onCapturerStarted(success);
        }
    }

    private void notifyCapturerStopped() {
        if (frameObserver != null) {
            frameObserver.onCapturerStopped();
        }
    }

    /**
     * Runs as a posted task: performs the switch, clears switchPending under the lock so a new
     * request can be accepted, then reports the facing taken from cameraInfo. The done callback is
     * sent after switchCameraOnCameraThread returns, including when that method returned early
     * because capture had stopped.
     */
    private void finishSwitchCamera() {
        switchCameraOnCameraThread();
        synchronized (switchLock) {
            switchPending = false;
        }
        if (switchCallback != null) {
            switchCallback.onCameraSwitchDone(CameraUtils.isFrontFacing(cameraInfo));
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        // Only queued while capture is started; a refused post is dropped without any notice.
        postOnCameraThread(() -> {
            changeCaptureFormatOnCameraThread(width, height, framerate);
        });
    }

    @Override
    public Object getCurrentConfig() {
        // Null whenever no preview is configured, for example before the first start or after a
        // stop.
        return captureConfig;
    }

    @Override
    public int getCurrentZoom() {
        return zoom;
    }

    @Override
    public int getMaxZoom() {
        return maxZoom;
    }

    @Override
    public IVideoCapturer.Type getType() {
        return IVideoCapturer.Type.CAMERA1;
    }

    @Override
    public boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    @Override
    public void initialize(Context applicationContext, SurfaceTextureHelper surfaceTextureHelper, IVideoCapturer.VideoCapturerObserver capturerObserver) {
        // A second call is ignored with a warning until stopCapture clears initialized, so the
        // helper and observer from the first call stay in effect.
        if (initialized) {
            Trace.w("Camera1Capturer", "duplicate initialize");
            return;
        }
        Trace.i("Camera1Capturer", "initialize");
        if (CameraUtils.getCameraCount() == 0) {
            throw new RuntimeException("No cameras available");
        }
        if (applicationContext == null) {
            throw new IllegalArgumentException("applicationContext not set.");
        }
        // With replacing requested and at least two cameras, index 1 is opened first; otherwise
        // index 0. Example: replacing on a two-camera device gives cameraId 1.
        if (isReplacing && CaptureFormatUtils.getCameraCount() >= 2) {
            cameraId = 1;
        } else {
            cameraId = 0;
        }
        this.surfaceTextureHelper = surfaceTextureHelper;
        Trace.i("Camera1Capturer", new StringBuilder("Camera1Capturer").append(" isCapturingToTexture : ").append(capturingToTexture).toString());
        frameObserver = capturerObserver;
        appContext = applicationContext;
        // Set last, so if either check above throws the capturer stays uninitialized and
        // startCapture keeps rejecting calls.
        initialized = true;
    }

    @Override
    public int setFlash(boolean enable) {
        // Returns 0 when the task was queued, 1 when posting failed because capture is not
        // started, and 2 when the last configured camera listed no torch mode. torchSupported is
        // only known once a preview has been configured, so earlier calls return 2.
        if (torchSupported) {
            boolean result = postOnCameraThread(() -> {
                setFlashOnCameraThread(enable);
            });
            if (!result) {
                Trace.w("Camera1Capturer", "setFlash failed: camera may not running");
                return 1;
            } else {
                Trace.i("Camera1Capturer", "setFlash -> " + enable);
                return 0;
            }
        }
        Trace.w("Camera1Capturer", "not supported torch flash");
        return 2;
    }

    @Override
    public void setFocusAreas(float x, float y) {
        if (!initialized || camera == null) {
            Trace.w("Camera1Capturer", "setMeteringAreas failed because camera not initialized");
        }
        if(focusMeteringHelper == null){
            focusMeteringHelper = new FocusMeteringHelper(appContext);
            focusMeteringHelper.setCamera(camera);
        }
        // The helper is created once and reused; a newly opened camera is handed to an existing
        // helper, and stopCaptureOnCameraThread releases it. Focus passes false as the last
        // argument and metering passes true.
        focusMeteringHelper.focusArea(x, y,200,false);
    }

    @Override
    public void setMeteringAreas(float x, float y) {
        if (!initialized || camera == null) {
            Trace.w("Camera1Capturer", "setMeteringAreas failed because camera not initialized");
        }
        if(focusMeteringHelper == null){
            focusMeteringHelper = new FocusMeteringHelper(appContext);
            focusMeteringHelper.setCamera(camera);
        }

        focusMeteringHelper.focusArea(x, y,200,true);

    }

    @Override
    public void setZoom(int value) {
        Trace.i("Camera1Capturer", new StringBuilder("setZoom -> ").append(value).toString());
        // A request equal to the stored zoom is dropped before posting; range clamping happens on
        // the camera thread.
        if (value == zoom) {
            return;
        }
        boolean result = postOnCameraThread(() -> {
            setZoomOnCameraThread(value);
        });
        if (!result) {
            Trace.w("Camera1Capturer", "setZoom failed: camera may not running");
        }
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        StringBuilder sb = new StringBuilder();
        sb.append("startCapture requested: ").append(isFrontCameraId(String.valueOf(cameraId)) ? "front " : "back ").append(width).append("x").append(height).append("@").append(framerate);
        Trace.i("Camera1Capturer", sb.toString());
        if (!initialized) {
            throw new IllegalStateException("startCapture called in uninitialized state");
        }
        // getAndSet both rejects a second start and sets started before posting, which
        // postOnCameraThread needs; with the flag still false the post would always be refused.
        if (started.getAndSet(true)) {
            Trace.e("Camera1Capturer", "Camera has already been started.");
            return;
        }
        boolean result = postOnCameraThread(() -> {
            restartCaptureOnCameraThread(width, height, framerate);
        });
        // When the post is refused, the observer hears of the failure and started is rolled back
        // so a later startCapture can try again.
        if (!result) {
            notifyCapturerStarted(false);
            if (logListener != null) {
                logListener.onCameraError("Could not post task to camera thread.");
            }
            started.set(false);
        } else {
            // The foreground listener is only registered once the start task is queued;
            // stopCapture removes it.
            AppStateMonitor.getInstance().addListener(foregroundListener);
        }
    }

    // Reopens the camera when the app comes back after a camera error.
    private AppStateMonitor.StateListener foregroundListener = new AppStateMonitor.StateListener() {
        @Override
        public void onForegroundChanged(boolean isForeground) {
            errorReportEnabled.set(isForeground);
            if(!isForeground){
                return;
            }
            // getAndSet consumes the flag, so one recorded error triggers at most one restore.
            if (cameraErrored.getAndSet(false)) {
                postOnCameraThread(() -> {
                    restoreCapture();
                });
            }
        }

        // Tears the camera down without clearing started or pending tasks, then reopens it with
        // the last requested size and frame rate after clearing the retry count.
        private void restoreCapture() {
            openRetryCount = 0;
            stopCaptureOnCameraThread(false);
            startCaptureOnCameraThread(captureWidth, captureHeight, captureFps);
        }
    };

    @Override
    public void stopCapture() throws InterruptedException {
        Trace.i("Camera1Capturer", "stopCapture");
        // Removed first so no foreground change during shutdown queues a restore.
        AppStateMonitor.getInstance().removeListener(foregroundListener);
        final CountDownLatch barrier = new CountDownLatch(1);
        // The stop task clears started itself and counts the latch down only after the camera is
        // released.
        boolean result = postOnCameraThread(() -> {
            stopCaptureAndCountDown(barrier);
        });
        if (!result) {
            Trace.e("Camera1Capturer", "Calling stopCapture() for already stopped camera.");
            return;
        }
        // Clearing started here as well makes every later post fail at once, before the camera
        // thread reaches the stop task.
        started.compareAndSet(true, false);
        // Waits at most 3000 ms; on timeout the helper's stack is logged and the method still goes
        // on to report the capturer stopped.
        if (!barrier.await(3000, TimeUnit.MILLISECONDS)) {
            Trace.e("Camera1Capturer", "Camera stop timeout");
            logSurfaceTextureStack();
            if (logListener != null) {
                logListener.onCameraError("Camera stop timeout");
            }
        }
        notifyCapturerStopped();
        // Cleared so initialize must be called again before the next startCapture.
        initialized = false;
        Trace.i("Camera1Capturer", "stopCapture done");
    }

    @Override
    public int switchCamera() {
        Trace.i("Camera1Capturer", "switchCamera");
        // With fewer than two cameras the switch is refused through the callback; every path of
        // this method returns 0.
        if (CameraUtils.getCameraCount() < 2) {
            if (switchCallback != null) {
                switchCallback.onCameraSwitchError("No camera to switch to.");
            }
            return 0;
        }
        // Check and set share one lock, so two concurrent calls cannot both pass.
        synchronized (switchLock) {
            if (switchPending) {
                Trace.e("Camera1Capturer", "Ignoring camera switch request.");
                if (switchCallback != null) {
                    switchCallback.onCameraSwitchError("Pending camera switch already in progress.");
                }
                return 0;
            }
            switchPending = true;
        }

        // If posting fails, switchPending is cleared again, so a later switch request is not
        // ignored.
        if (!postOnCameraThread(() -> {
            finishSwitchCamera();
        })) {
            synchronized (switchLock) {
                switchPending = false;
            }
            if (switchCallback != null) {
                switchCallback.onCameraSwitchError("Camera is stopped.");
            }
        }
        return 0;
    }

    /**
     * Chooses an fps range and preview size close to the request, applies them with default
     * settings, and restarts the preview. changeCaptureFormat also calls it to reconfigure a
     * camera that is already running.
     */
    private void startPreviewOnCameraThread(int width, int height, int framerate) {
        checkOnCameraThread();
        if (!started.get() || camera == null) {
            Trace.e("Camera1Capturer", "startPreviewOnCameraThread: Camera is stopped");
            return;
        }
        final Camera.Parameters parameters = getParametersSafe(camera);
        if (parameters == null) {
            Trace.e("Camera1Capturer", "startPreviewOnCameraThread: getParametersSafe failed");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("startPreviewOnCameraThread requested: ").append(width).append("x").append(height).append("@").append(framerate);
        Trace.i("Camera1Capturer", sb.toString());
        // Zoom and torch limits are refreshed from each parameter read, even when the config then
        // turns out unchanged.
        updateCameraLimits(parameters);
        // Stored before any early return, so a later switch or restore reopens with the newest
        // request.
        captureWidth = width;
        captureHeight = height;
        captureFps = framerate;
        List<CaptureConfig.Size2> fpslist = CameraUtils.convertFpsRanges(parameters.getSupportedPreviewFpsRange());
        Trace.i("Camera1Capturer", "Supported fps ranges: " + fpslist);
        ArrayList<CaptureConfig.Size2> frFpsList = new ArrayList<>();
        // A range whose upper bound reaches the requested rate in thousandths of a frame is kept
        // as is, and a range whose upper bound is 1 to 30 is read as whole frames and added scaled
        // by 1000. Example: framerate 15 keeps (7500, 30000) since 30000 >= 15000, and a reported
        // (15, 30) is added as (15000, 30000).
        for (int i = 0; i < fpslist.size(); i++) {
            CaptureConfig.Size2 fps = fpslist.get(i);
            if (fps.height >= framerate * 1000) {
                frFpsList.add(fpslist.get(i));
            }
            if (fps.height > 0 && fps.height <= 30 && fps.width >= 0) {
                frFpsList.add(new CaptureConfig.Size2(fps.width * 1000, fps.height * 1000));
            }
        }
        // If no range qualifies, the full supported list is searched instead.
        if (!frFpsList.isEmpty()) {
            fpslist = frFpsList;
        }
        Trace.i("Camera1Capturer", "Available fps ranges: " + fpslist);
        final CaptureConfig.Size2 fpsRange = CaptureFormatUtils.findClosestFpsRange(fpslist, framerate);
        Trace.i("Camera1Capturer", "choose fps ranges: " + fpsRange);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        List<Size> previewSizes = CameraUtils.convertSizes(sizes);
        Size choose = CaptureFormatUtils.findClosestSize(previewSizes, width, height);
        Trace.i("Camera1Capturer", "supported preview sizes: " + formatPreviewSizes(sizes));
        Trace.i("Camera1Capturer", "request preview size (" + width + "x" + height + "), choose (" + choose + ")");
        CaptureConfig config = new CaptureConfig("Camera1", choose.getWidth(), choose.getHeight(), fpsRange);
        // An identical config means the camera is already set up this way, so nothing is reapplied
        // and the preview keeps running.
        if (config.equals(captureConfig)) {
            return;
        }
        applyDefaultCameraSettings(parameters);
        applyDeviceQuirks(parameters);
        // config.size holds the chosen fps range as min and max in thousandths of a frame; a max
        // of 0 leaves the camera's fps range untouched.
        if (config.size.height > 0) {
            parameters.setPreviewFpsRange(config.size.width, config.size.height);
        }
        parameters.setPreviewSize(choose.getWidth(), choose.getHeight());
        // The byte preview format only matters in buffer mode; texture mode receives frames
        // through the SurfaceTexture.
        if (!capturingToTexture) {
            parameters.setPreviewFormat(config.getImageFormat());
        }
        List<Camera.Size> piSizes = parameters.getSupportedPictureSizes();
        Size piSize = CaptureFormatUtils.findClosestSize(CameraUtils.convertSizes(piSizes), width, height);
        parameters.setPictureSize(piSize.getWidth(), piSize.getHeight());
        Trace.i("Camera1Capturer", "supported picture sizes: " + formatPreviewSizes(piSizes));
        Trace.i("Camera1Capturer", "request picture size (" + width + "x" + height + "), choose (" + piSize + ")");
        // Buffers of the previous config are forgotten here, so any the camera still returns are
        // dropped in onPreviewFrame.
        callbackBuffers.clear();
        // A non-null captureConfig means a preview is running; it is stopped and its frame
        // delivery detached before new parameters are applied, since Camera1 expects the preview
        // stopped before its size changes.
        if (captureConfig != null) {
            camera.stopPreview();
            if(capturingToTexture){
                surfaceTextureHelper.stopListening();
            }else{
                camera.setPreviewCallbackWithBuffer(null);
            }
        }
        Trace.i("Camera1Capturer", "Start capturing: " + config);
        // Set before setParameters; the callers catch any exception that call throws.
        captureConfig = config;
        camera.setParameters(parameters);
        if (!capturingToTexture) {
            // Three buffers of config.getBufferSize() bytes are queued so the camera can fill one
            // while another is being delivered; each goes back to the camera after its frame is
            // handled.
            int frameSize = config.getBufferSize();
            for (int i = 0; i < 3; ++i) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(frameSize);
                camera.addCallbackBuffer(buffer.array());
                callbackBuffers.put(buffer.array(), buffer);
            }
        }
        // Display orientation stays 0; instead each frame carries the sensor orientation from
        // cameraInfo.orientation.
        camera.setDisplayOrientation(0);
        // One delivery route is armed, matching the mode: texture listening or the buffered
        // preview callback.
        if(capturingToTexture){
            startListeningFrames();
        }else {
            installPreviewCallback();
        }
        camera.startPreview();
        if(frameTracker != null){
            frameTracker.release();
        }
        frameTracker = new FrameDeliveryTracker(logListener);
        Trace.i("Camera1Capturer", "Start capturing done");
    }

    /**
     * maxZoom keeps its previous value when zoom is unsupported; torch counts as supported only
     * when the flash modes list contains torch.
     */
    private void updateCameraLimits(Camera.Parameters params) {
        if (params.isZoomSupported()) {
            maxZoom = params.getMaxZoom();
        }
        List<String> flashModes = params.getSupportedFlashModes();
        torchSupported = (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH));
    }

    /**
     * Re-checks torch support on fresh parameters rather than trusting torchSupported; a failed
     * setParameters is only logged.
     */
    private void setFlashOnCameraThread(boolean enable) {
        final Camera.Parameters params = getParametersSafe(camera);
        if (camera == null || params == null) {
            return;
        }
        boolean supported = false;
        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            supported = true;
            params.setFlashMode(enable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            try {
                camera.setParameters(params);
            } catch (Exception e) {
                Trace.w("Camera1Capturer", "setFlash failed " + e);
            }
        }
        if (!supported) {
            Trace.w("Camera1Capturer", "setFlash failed: not supported torch flash");
        }
    }

    /**
     * Closes the current camera without clearing started, advances cameraId, and opens the next
     * camera with the last requested format.
     */
    private void switchCameraOnCameraThread() {
        checkOnCameraThread();
        if (!started.get()) {
            Trace.e("Camera1Capturer", "switchCameraOnCameraThread: Camera is stopped");
            return;
        }
        Trace.i("Camera1Capturer", "switchCameraOnCameraThread");
        stopCaptureOnCameraThread(false);
        synchronized (cameraIdLock) {
            int cameraNum = Camera.getNumberOfCameras();
            if (cameraNum > 0) {
                // Cycles through every camera: with two cameras the id goes 0, 1, 0; with three it
                // goes 0, 1, 2, 0.
                cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
            } else {
                Trace.e("Camera1Capturer","Camera Num is: "+cameraNum);
            }
        }
        startCaptureOnCameraThread(captureWidth, captureHeight, captureFps);
        Trace.i("Camera1Capturer", "switchCameraOnCameraThread done");
    }

    private void resetCaptureState() {
        zoom = 0;
        maxZoom = 0;
        torchSupported = false;
    }

    /**
     * Opens cameraId, attaches the SurfaceTexture and error callback, configures the preview and
     * reports success. It returns early when capture is stopped or a camera is already open, so a
     * duplicate start keeps the existing camera.
     */
    private void startCaptureOnCameraThread(final int width, final int height, final int framerate) {
        checkOnCameraThread();
        if (!started.get()) {
            Trace.e("Camera1Capturer", "startCaptureOnCameraThread: Camera is stopped");
            return;
        }
        if (camera != null) {
            Trace.e("Camera1Capturer", "startCaptureOnCameraThread: Camera has already been started.");
            return;
        }
        // Reset so the first frame after this open is reported to logListener.
        firstFrameReported = false;
        try {
            try {
                synchronized (cameraIdLock) {
                    Trace.i("Camera1Capturer", "Opening camera " + cameraId);
                    if (logListener != null) {
                        logListener.onCameraOpening(String.valueOf(cameraId));
                    }
                    // Opening and reading CameraInfo under cameraIdLock keeps cameraInfo
                    // consistent with the id that was actually opened.
                    camera = Camera.open(this.cameraId);
                    if (focusMeteringHelper != null) {
                        focusMeteringHelper.setCamera(camera);
                    }
                    cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(this.cameraId, this.cameraInfo);
                }
            } catch (RuntimeException e2) {
                // The open failure is rethrown to the outer handler once openRetryCount reaches 1;
                // callers reset the count before each fresh start.
                if (++openRetryCount >= 1) {
                    throw e2;
                }
                Trace.e("Camera1Capturer", "Camera.open failed, retrying " + e2.getMessage());
                postDelayedOnCameraThread(500, () -> {
                    retryStartCapture(width, height, framerate);
                });
                return;
            }
            // Set in both modes: Camera1 needs a preview target before startPreview even when
            // frames arrive through the buffer callback.
            camera.setPreviewTexture(this.surfaceTextureHelper.getSurfaceTexture());
            camera.setErrorCallback(cameraErrorCallback);
            startPreviewOnCameraThread(width, height, framerate);
            // Success is reported only after preview configuration returned without throwing.
            notifyCapturerStarted(true);
            if (capturerEvents != null) {
                capturerEvents.onCameraOpened();
            }
        } catch (IOException | RuntimeException e) {
            Trace.e("Camera1Capturer", new StringBuilder("startCapture failed ").append(e.getMessage()).toString());
            stopCaptureOnCameraThread(true);
            if (capturerEvents != null && errorReportEnabled.get()) {
                capturerEvents.onCapturerError(CapturerErrorType.ERROR, "Open Camera1 failed");
            }
        }
    }

    private void retryStartCapture(int width, int height, int framerate) {
        startCaptureOnCameraThread(width, height, framerate);
    }

    /**
     * Wraps the OES texture in a buffer whose release callback hands the texture back to the
     * helper, transforms it, and delivers it with the sensor orientation and an elapsedRealtime
     * timestamp rather than the timestamp argument.
     */
    private void onTextureFrameCaptured(final int oesTextureId, final float[] transformMatrix, long timestamp) {
        checkOnCameraThread();
        // After a stop the texture frame is returned at once so the helper is not left holding it.
        if (!started.get()) {
            Trace.e("Camera1Capturer", "Texture frame captured but camera is no longer running.");
            surfaceTextureHelper.returnTextureFrame();
            return;
        }
        if (logListener != null && !firstFrameReported) {
            logListener.onFirstFrameAvailable();
            firstFrameReported = true;
        }
        Matrix matrix = RenderCommon.convertMatrixToAndroidGraphicsMatrix(transformMatrix);
        TextureBufferWrapper textureBuffer = new TextureBufferWrapper(captureConfig.width, captureConfig.height,
                VideoFrame.TextureBuffer.Type.OES, oesTextureId, matrix, surfaceTextureHelper, new Runnable() {
            @Override
            public void run() {
                surfaceTextureHelper.returnTextureFrame();
            }
        });
        VideoFrame.TextureBuffer buffer;
        // Front-facing cameras pass true as the second transform flag; back cameras pass all flags
        // false.
        if (CameraUtils.isFrontFacing(cameraInfo)) {
            buffer = TextureBufferWrapper.transform(textureBuffer, false, true, 0);
        } else {
            buffer = TextureBufferWrapper.transform(textureBuffer, false, false, 0);
        }
        VideoFrame outFrame = new VideoFrame(buffer, cameraInfo.orientation, SystemClock.elapsedRealtime());
        reportCaptureDuration(outFrame.getTimestampMs());
        frameTracker.addFrame();
        if (frameObserver != null) {
            // The second argument is the max fps in whole frames: a range max of 30000 gives 30.
            frameObserver.onFrameCaptured(outFrame, captureConfig.size.height / 1000, CameraUtils.isFrontFacing(cameraInfo));
        }
        // Both buffers are released after onFrameCaptured returns.
        textureBuffer.release();
        outFrame.release();
    }


    private void startListeningFrames() {
        surfaceTextureHelper.startListening((int oesTextureId, float[] transformMatrix, long timestamp) -> {
            onTextureFrameCaptured(oesTextureId, transformMatrix, timestamp);
        });
    }

    private void installPreviewCallback() {
        // Camera1 delivers this callback on the looper of the thread that called open, here the
        // camera thread, which onPreviewFrame checks.
        camera.setPreviewCallbackWithBuffer((byte[] bytes, Camera camera) -> {
            onPreviewFrame(bytes, camera);
        });
    }

    /**
     * For one manufacturer and model match only, three vendor parameters are set to 2; any
     * exception is printed and the other settings are left as they were.
     */
    private void applyDeviceQuirks(Camera.Parameters parameters) {
        if (Build.MANUFACTURER.equals("XTC") && Build.MODEL.contains("Z1S")) {
            try {
                int param = 2;
                parameters.set("contrast", String.valueOf(param));
                Trace.i("Camera1Capturer", "set contrast " + param);
                parameters.set("saturation", String.valueOf(param));
                Trace.i("Camera1Capturer", "set saturation " + param);
                parameters.set("brightness", String.valueOf(param));
                Trace.i("Camera1Capturer", "set brightness " + param);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each setting is applied only when listed as supported: flash off, auto white balance,
     * continuous-video focus, auto antibanding, video stabilization, and auto scene mode when
     * another is active.
     */
    private void applyDefaultCameraSettings(Camera.Parameters parameters) {
        boolean set = false;
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                Trace.i("Camera1Capturer", "set flash mode off");
            }
        }
        List<String> whites = parameters.getSupportedWhiteBalance();
        if (whites != null && whites.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            Trace.i("Camera1Capturer", "set white balance auto");
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                Trace.i("Camera1Capturer", "set focus mode continuous-video");
                set = true;
            }
            // Auto focus is the fallback, used only when continuous-video focus is not offered.
            if (!set && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                Trace.i("Camera1Capturer", "set focus mode auto");
            }
        }
        List<String> antibanding = parameters.getSupportedAntibanding();
        if (antibanding != null && antibanding.contains(Camera.Parameters.ANTIBANDING_AUTO)) {
            parameters.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
            Trace.i("Camera1Capturer", "set anti banding auto");
        }
        boolean supported = parameters.isVideoStabilizationSupported();
        if (supported) {
            parameters.setVideoStabilization(true);
            Trace.i("Camera1Capturer", "set video stabilization true");
        }
        List<String> sceneMode = parameters.getSupportedSceneModes();
        if (null != sceneMode && sceneMode.contains(Camera.Parameters.SCENE_MODE_AUTO) && !parameters.getSceneMode().equals(Camera.Parameters.SCENE_MODE_AUTO)) {
            parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
            Trace.i("TAG", "set scene mode = auto");
        }
    }

    /**
     * Counts the latch down only after the full teardown, so stopCapture's wait ends once the
     * camera is released.
     */
    private void stopCaptureAndCountDown(CountDownLatch barrier) {
        stopCaptureOnCameraThread(true);
        barrier.countDown();
    }

    /**
     * With stopHandler true this is a full stop: started is cleared and every task posted with
     * this as token is removed. With false, as in switch and restore, started stays set so the
     * caller can reopen right away.
     */
    private void stopCaptureOnCameraThread(boolean stopHandler) {
        checkOnCameraThread();
        Trace.i("Camera1Capturer", "stopCaptureOnCameraThread");
        callbackBuffers.clear();
        if (stopHandler) {
            started.set(false);
            surfaceTextureHelper.removeCallbacks(this);
        }

        // Texture listening is stopped in both modes before the preview is stopped.
        surfaceTextureHelper.stopListening();
        Trace.i("Camera1Capturer", "Stop preview.");
        if(camera != null) {
            // Stopping and detaching are wrapped so a camera that throws here still gets released
            // below.
            try {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                camera.setPreviewTexture(null);
            } catch (Exception e) {
                Trace.e("Camera1Capturer", new StringBuilder("stopPreview failed ").append(e.getMessage()).toString());
            }
        }
        // Cleared so the next startPreviewOnCameraThread treats the camera as fresh and applies a
        // full config.
        captureConfig = null;
        resetCaptureState();
        Trace.i("Camera1Capturer", "Release camera.");
        if (focusMeteringHelper != null) {
            focusMeteringHelper.release();
            focusMeteringHelper = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if(frameTracker != null){
            frameTracker.release();
            frameTracker = null;
        }
        if (logListener != null) {
            logListener.onCameraClosed();
        }
        Trace.i("Camera1Capturer", "stopCaptureOnCameraThread done");
    }

    private boolean postOnCameraThread(Runnable runnable) {
        return postDelayedOnCameraThread(0, runnable);
    }

    private boolean postDelayedOnCameraThread(int delay, Runnable runnable) {
        // Posting is refused while started is false; otherwise the helper queues the task at
        // uptime plus delay, tagged with this so removeCallbacks can drop it.
        return started.get()
                && surfaceTextureHelper.postAtTime(runnable, this, SystemClock.uptimeMillis() + delay);
    }

    /**
     * Server death is only logged and reported; eviction always marks the camera for reopening on
     * the next foreground; an unknown error marks it only while in the background. Example: an
     * eviction in the foreground sets cameraErrored and reports the error, and the restore runs
     * after the app goes to the background and returns.
     */
    private void onCameraError(int error, Camera camera) {
        String errorMsg = "";
        if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
            errorMsg = "Camera server died!";
        } else if (error == Camera.CAMERA_ERROR_EVICTED){
            cameraErrored.set(true);
            errorMsg = "Camera error: " + error;
        } else {
            if(!errorReportEnabled.get() && error == Camera.CAMERA_ERROR_UNKNOWN){
                cameraErrored.set(true);
            }
            errorMsg = "Camera error: " +error;
        }
        Trace.e("Camera1Capturer", errorMsg);
        if (capturerEvents != null && errorReportEnabled.get()) {
            capturerEvents.onCapturerError(CapturerErrorType.ERROR, errorMsg);
        }
    }

    /**
     * Looks up the returned array in callbackBuffers, wraps it as NV21 at the configured size,
     * delivers it, then requeues the same array to the camera.
     */
    private void onPreviewFrame(byte[] bytes, Camera camera) {
        checkOnCameraThread();
        if (!started.get()) {
            Trace.e("Camera1Capturer", "onPreviewFrame: Camera is stopped");
            return;
        }
        // A callback from any camera other than the current one is treated as fatal.
        if (this.camera != camera) {
            throw new RuntimeException("Unexpected camera in callback!");
        }
        ByteBuffer buffer = callbackBuffers.get(bytes);
        // An array missing from the map belongs to an earlier config; it is dropped and not
        // requeued, so the camera stops reusing it.
        if (buffer == null) {
            Trace.e("Camera1Capturer", new StringBuilder("buffer data is not in queue buffer ,  config :").append(captureConfig).toString());
            return;
        }
        if (logListener != null) {
            if (!firstFrameReported) {
                logListener.onFirstFrameAvailable();
                firstFrameReported = true;
            }
        }
        JavaNV21Buffer nv21Buffer = JavaNV21Buffer.wrap(bytes, captureConfig.width, captureConfig.height);
        VideoFrame outFrame = new VideoFrame(nv21Buffer, cameraInfo.orientation, SystemClock.elapsedRealtime());
        reportCaptureDuration(outFrame.getTimestampMs());
        frameTracker.addFrame();
        if (frameObserver != null) {
            frameObserver.onFrameCaptured(outFrame, captureConfig.size.height / 1000, CameraUtils.isFrontFacing(cameraInfo));
        }
        // Requeued only after onFrameCaptured returns, so the camera does not overwrite the array
        // while the observer reads it.
        camera.addCallbackBuffer(bytes);
        outFrame.release();
    }

    /**
     * Records one capture duration entry plus a send summary stamped with the frame time for both
     * the High and the Base channel levels.
     */
    private void reportCaptureDuration(long timestamp){
        ProfileReporter.getInstance().recordDuration("duration", "capture_duration","",0);
        ProfileReporter.getInstance().recordSummary("summary","sdk_send",String.valueOf(VideoChannel.VideoChannelLevel.High.videoType()),String.valueOf(timestamp),0);
        ProfileReporter.getInstance().recordSummary("summary","sdk_send",String.valueOf(VideoChannel.VideoChannelLevel.Base.videoType()),String.valueOf(timestamp),0);
    }

    /**
     * Reconfiguration errors are logged and the camera stays open; unlike a failed start, no
     * teardown follows.
     */
    private void changeCaptureFormatOnCameraThread(int width, int height, int framerate) {
        try {
            startPreviewOnCameraThread(width, height, framerate);
        } catch (Exception e) {
            Trace.e("Camera1Capturer", new StringBuilder("changeCaptureFormat failed ").append(e.getMessage()).toString());
        }
    }

    /**
     * Used by startCapture: the open-failure count is reset before opening.
     */
    private void restartCaptureOnCameraThread(int width, int height, int framerate) {
        openRetryCount = 0;
        startCaptureOnCameraThread(width, height, framerate);
    }

    /**
     * Clamps to [0, maxZoom] before applying: with maxZoom 30 a request of 45 applies 30 and -3
     * applies 0. zoom is stored before setParameters, so a failed apply still changes
     * getCurrentZoom.
     */
    private void setZoomOnCameraThread(int value) {
        final Camera.Parameters params = getParametersSafe(camera);
        if (camera == null || params == null) {
            return;
        }
        try {
            boolean supported = params.isZoomSupported();
            if (supported) {
                zoom = value;
                if (value > maxZoom) {
                    zoom = maxZoom;
                } else if (value < 0) {
                    zoom = 0;
                }
                params.setZoom(zoom);
                try {
                    camera.setParameters(params);
                } catch (Exception e) {
                    Trace.w("Camera1Capturer", "setZoom failed: " + e);
                }
            } else {
                Trace.w("Camera1Capturer", "setZoom failed: not supported");
            }
        } catch (Exception e) {
            Trace.w("Camera1Capturer", "setZoom failed: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the id is a front-facing camera; a non-numeric id gives false.
     */
    private static boolean isFrontCameraId(String cameraId) {
        try {
            return CameraUtils.isFrontCamera(Integer.parseInt(cameraId));
        } catch (Exception e) {
            Trace.e("GenericCameraVideoCapturer", "unknown camera");
        }
        return false;
    }

    /**
     * Example output: [640x480, 1280x720]; an empty list gives [].
     */
    private static String formatPreviewSizes(List<Camera.Size> previewSizes) {
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        int count = previewSizes.size();
        for (int i = 0; i < count; i++) {
            Camera.Size size = previewSizes.get(i);
            sb.append(size.width);
            sb.append("x");
            sb.append(size.height);
            if (i != count - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Returns null for a null camera or when getParameters throws, so callers need to check only
     * one value.
     */
    private static Camera.Parameters getParametersSafe(Camera camera) {
        try {
            if (null != camera) {
                return camera.getParameters();
            }
        } catch (Exception e) {
            Trace.e("Camera1Capturer", new StringBuilder("getParametersSafe failed, ").append(e.getMessage()).toString());
        }
        return null;
    }

    @Override
    public void setCapturerEvents(CaptureCallback events) {
        // Events set here receive onCameraOpened and the error reports from opening and from the
        // camera's error callback.
        this.capturerEvents = events;
    }
}
