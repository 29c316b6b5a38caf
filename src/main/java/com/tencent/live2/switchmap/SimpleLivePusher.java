/*
 * Sends a live stream to one push URL by wiring a stream uploader, an audio encoder-pusher, a
 * video pipeline, a QoS controller and a statistics reporter around one shared PushConfig. Setter
 * methods write into that config; startPush builds the uploader, audio, video and QoS parts in
 * that order from it and starts a two-second statistics loop on the main looper, and stopPush
 * tears them down. The uploader reports connection events through onNotifyEvent, which reposts
 * them to the main looper as observer status updates. The QoS controller calls the onGet* methods
 * to read per-stream counters and calls onEncoderParamsChanged to change bitrate or frame size.
 * Many capture, render and effect methods do nothing and return -4.
 */
package com.tencent.live2.switchmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import com.tencent.liteav.PushConfig;
import com.tencent.liteav.StatReporter;
import com.tencent.liteav.StatusCollector;
import com.tencent.liteav.VideoPipeline;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.basic.license.LicenceCheck;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.module.Monitor;
import com.tencent.liteav.basic.module.TXCStatus;
import com.tencent.liteav.basic.notify.NotifyListener;
import com.tencent.liteav.basic.util.CpuUtil;
import com.tencent.liteav.basic.util.TXCCommonUtil;
import com.tencent.liteav.basic.util.TXCTimeUtil;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.liteav.network.TXCStreamUploader;
import com.tencent.liteav.network.UploaderConfig;
import com.tencent.liteav.qos.QosListener;
import com.tencent.liteav.qos.TXCQoS;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLiveUtils;
import com.tencent.live2.impl.params.EncoderParams;
import com.tencent.rtmp.TXCAudioEncRtmpPusher;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

/**
 * Registers itself as the uploader's notify listener and as the QoS listener, so both components
 * call back into this object.
 */
public class SimpleLivePusher extends V2TXLivePusher implements NotifyListener, QosListener {
    /**
     * Application context used to build every component and for the licence check.
     */
    private Context appContext;

    private VideoPipeline videoPipeline;

    /**
     * Set true at the start of startPush and false at the start of stopPush; isPushing maps it to
     * 1 or 0, and several setters refuse or change behaviour based on it.
     */
    private boolean pushing;

    /**
     * Empty while idle; startPush compares an incoming URL against it, and startUploader
     * overwrites it with the value returned by the uploader's start.
     */
    private String pushUrl = "";
    /**
     * Built anew by each startPush and null until the first push.
     */
    private com.tencent.liteav.network.TXCStreamUploader streamUploader;
    private StatReporter statReporter;
    /**
     * Created once in the constructor and reused by every push.
     */
    private TXCAudioEncRtmpPusher audioPusher;
    /**
     * Shared settings: setters write here, and each component reads it when started or when
     * applyConfig runs.
     */
    private PushConfig config;
    /**
     * Holds the whole push URL after startPush, and is the key for every TXCStatus lookup and the
     * ID given to the uploader and pipeline.
     */
    private String streamId = "";

    /**
     * Checked both before reporting and before re-posting, so clearing it ends the loop even when
     * a callback is already queued.
     */
    private boolean statsEnabled;

    /**
     * One instance is refilled and handed to the observer on every report.
     */
    private V2TXLiveDef.V2TXLivePusherStatistics statistics;
    private TXCQoS qos;

    private V2TXLivePusherObserver observer;

    /**
     * True from the first 1102 event until the next 1001 event; it makes that 1001 report
     * "reconnected" and stops repeated 1102 events from reporting again.
     */
    private boolean reconnecting;

    /**
     * Stays null until setAudioQuality succeeds; startPush tests it for null.
     */
    private V2TXLiveDef.V2TXLiveAudioQuality audioQuality;

    /**
     * Stays null until setVideoQuality runs; startPush applies a 960x540 default while it is null.
     */
    private EncoderParams encoderParams;

    /**
     * Main-looper handler that runs the statistics loop and every observer event coming from the
     * uploader.
     */
    private Handler handler;

    /**
     * Body of the statistics loop; reportStatistics re-posts this same object, so
     * removeCallbacks(statsTask) cancels the pending run.
     */
    private final Runnable statsTask = new Runnable() {
        @Override
        public void run() {
            if (statsEnabled) {
                reportStatistics();
            }
        }
    };

    public SimpleLivePusher(Context context) {
        appContext = context.getApplicationContext();
        // The global app context is set before the log is initialised and before any component is
        // built.
        TXCCommonUtil.setAppContext(appContext);
        TXCLog.init();
        handler = new Handler(Looper.getMainLooper());
        config = new PushConfig();
        // Virtual camera starts off; startVirtualCamera sets the mode to 1.
        config.virtualCameraMode = 0;
        videoPipeline = new VideoPipeline(appContext);
        audioPusher = new TXCAudioEncRtmpPusher();
        statistics = new V2TXLiveDef.V2TXLivePusherStatistics();
        // The result is ignored here; startPush checks the licence again and returns -5 on
        // failure.
        LicenceCheck.getInstance().checkLicence(null, appContext);
        TXCTimeUtil.initAppStartTime();
    }

    @Override
    public void showDebugView(boolean isShow) {
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return null;
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return null;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return null;
    }

    @Override
    public int setRenderView(TXCloudVideoView videoView) {
        return -4;
    }

    @Override
    public int setRenderView(TextureView renderview) {
        return -4;
    }

    @Override
    public int setRenderView(SurfaceView renderView) {
        return -4;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        return -4;
    }

    @Override
    public int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType) {
        return -4;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        return -4;
    }

    @Override
    public int stopCamera() {
        return -4;
    }

    @Override
    public int startMicrophone() {
        return -4;
    }

    @Override
    public int stopMicrophone() {
        return -4;
    }

    @Override
    public int startScreenCapture() {
        return -4;
    }

    @Override
    public int stopScreenCapture() {
        return -4;
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        return -4;
    }

    @Override
    public int pauseVideo() {
        return -4;
    }

    @Override
    public int pauseAudio() {
        return -4;
    }

    @Override
    public int resumeVideo() {
        return -4;
    }

    @Override
    public int resumeAudio() {
        return -4;
    }

    /**
     * Stores the bitmap and sets mode 1, so a later startVideoPipeline re-enables the virtual
     * camera; applyConfig then hands the config to the pipeline and, while pushing, to the
     * uploader and QoS.
     */
    @Override
    public int startVirtualCamera(Bitmap bitmap) {
        config.virtualCameraBitmap = bitmap;
        config.virtualCameraMode = 1;

        if (videoPipeline != null) {
            videoPipeline.setVirtualCameraEnabled(true);
        }
        applyConfig();
        return 0;
    }

    /**
     * Disables the pipeline's virtual camera before clearing the mode, so a later startPush does
     * not turn it back on.
     */
    @Override
    public int stopVirtualCamera() {
        if (videoPipeline != null) {
            videoPipeline.setVirtualCameraEnabled(false);
        }
        config.virtualCameraMode = 0;
        applyConfig();
        return 0;
    }

    @Override
    public int setWatermark(Bitmap watermark, float x, float y, float scale) {
        return -4;
    }

    @Override
    public int snapshot() {
        return -4;
    }

    @Override
    public int enableCustomVideoProcess(boolean enablePixelFrame, V2TXLiveDef.V2TXLivePixelFormat pixelFormat, V2TXLiveDef.V2TXLiveBufferType bufferType) {
        return -4;
    }

    /**
     * Uses flag value 1 of customCaptureFlags, leaving other bits intact; only startAudioPusher
     * reads it, so the change takes effect at the next startPush.
     */
    @Override
    public int enableCustomAudioCapture(boolean enable) {
        if (enable) {
            config.customCaptureFlags |= 1;
        } else {
            config.customCaptureFlags &= ~1;
        }
        return 0;
    }

    /**
     * Uses flag value 2, leaving the audio bit (value 1) untouched.
     */
    @Override
    public int enableCustomVideoCapture(boolean enable) {
        if (enable) {
            config.customCaptureFlags |= 2;
        } else {
            config.customCaptureFlags &= ~2;
        }
        return 0;
    }

    /**
     * Accepts only I420 byte arrays (passed to the pipeline with format code 1) or 2D textures;
     * any other format/buffer pair returns -4 without sending, and each frame gets a timestamp
     * taken at call time rather than one from the frame.
     */
    @Override
    public int sendCustomVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
        if (videoFrame.pixelFormat == V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatI420
                && videoFrame.bufferType == V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeByteArray) {
            videoPipeline.sendCustomFrame(videoFrame.data, 1, videoFrame.width, videoFrame.height, TXCTimeUtil.generatePtsMS());
            return 0;
        } else if (videoFrame.pixelFormat == V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D
                && videoFrame.bufferType == V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture) {
            // Takes the EGL context current on the calling thread, so the texture must belong to
            // the context bound on that thread.
            EGLContext eglContext = ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
            videoPipeline.sendCustomTexture(videoFrame.texture.textureId, videoFrame.width, videoFrame.height, eglContext, TXCTimeUtil.generatePtsMS());
            return 0;
        } else {
            return -4;
        }
    }

    /**
     * Returns -3 unless pushing; otherwise the whole data array is sent as one frame, and the
     * audio pusher's own return value is passed to the caller.
     */
    @Override
    public int sendCustomAudioFrame(V2TXLiveDef.V2TXLiveAudioFrame audioFrame) {
        if (isPushing() != 1) {
            logError("send custom audio frame fail. can't set audio before start push.");
            return -3;
        }
        return audioPusher.sendAudioFrame(audioFrame.data, audioFrame.data.length, TXCTimeUtil.generatePtsMS(), audioFrame.sampleRate, audioFrame.channel);
    }

    @Override
    public int setProperty(String key, Object value) {
        return -4;
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    /**
     * Copies the caller's parameters; adjustStrategy is 0 when min and max bitrate differ and -1
     * when they are equal, for example min 800 and max 1200 give 0, while 1200 and 1200 give -1.
     */
    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        encoderParams = new EncoderParams(param.videoResolution, param.videoResolutionMode);
        encoderParams.bitrate = param.videoBitrate;
        encoderParams.minBitrate = param.minVideoBitrate;
        encoderParams.fps = param.videoFps;
        encoderParams.adjustStrategy = encoderParams.minBitrate != encoderParams.bitrate ? 0 : -1;

        // Resolves the final resolution from the resolution and mode, passing false as the last
        // flag, before handing it on.
        int reso = V2TXLiveUtils.getFinalResolution(encoderParams.resolution, encoderParams.resolutionMode, false);
        setVideoEncoderParam(reso, encoderParams.minBitrate, encoderParams.bitrate, encoderParams.fps, encoderParams.gop, encoderParams.adjustStrategy);

        // When called from startPush the pushing flag is already set, so the default parameters
        // also reach the uploader and QoS here.
        applyConfig();
        return 0;
    }

    /**
     * Only usable while idle (-3 otherwise), because the uploader and audio pusher read the sample
     * rate and channels only when a push starts.
     */
    @Override
    public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        logInfo("setAudioQuality: quality-" + quality);

        if (isPushing() == 1) {
            logError("set audio quality fail. can't set audio quality after start push.");
            return -3;
        }

        // Null selects the default quality.
        if (quality == null) {
            quality = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;
        }
        audioQuality = quality;

        // Default gives 48000 Hz mono, Speech 16000 Hz mono, Music 48000 Hz stereo; the values go
        // into config only.
        int sample = 48 * 1000;
        int channel = 1;
        switch (quality) {
            case V2TXLiveAudioQualityDefault:
                sample = 48 * 1000;
                channel = 1;
                break;

            case V2TXLiveAudioQualitySpeech:
                sample = 16 * 1000;
                channel = 1;
                break;

            case V2TXLiveAudioQualityMusic:
                sample = 48 * 1000;
                channel = 2;
                break;
        }
        config.audioSampleRate = sample;
        config.audioChannels = channel;
        return 0;
    }

    /**
     * Returns -5 on licence failure, -2 on an empty URL, and -3 when already pushing to the same
     * URL (case-insensitive); a different URL stops the current push first.
     */
    @Override
    public int startPush(String url) {
        logInfo("startPush: url-" + url + " SDKVersion = " + TXCCommonUtil.getSDKID()
                + " , " + TXCCommonUtil.getSDKVersionStr());

        if (LicenceCheck.getInstance().checkLicence(null, appContext) != 0) {
            TXCLog.i("V2-TXSimpleRTMPPusherImpl", "startPusher error licence expired" + this);
            return -5;
        }

        if (TextUtils.isEmpty(url)) {
            TXCLog.e("V2-TXSimpleRTMPPusherImpl", "start push error when url is empty " + this);
            return -2;
        }

        if (!TextUtils.isEmpty(pushUrl) && isPushing() == 1) {
            if (pushUrl.equalsIgnoreCase(url)) {
                TXCLog.w("V2-TXSimpleRTMPPusherImpl", "ignore start push when new url is the same with old url  " + this);
                return -3;
            } else {
                TXCLog.w("V2-TXSimpleRTMPPusherImpl", "stop old push when new url is not the same with old url  " + this);
                stopPush();
            }
        }

        // The flag is set before the components start, so applyConfig calls made later in this
        // method take the while-pushing path.
        pushing = true;
        pushUrl = url;
        streamId = url;

        // The uploader starts first because startUploader rewrites pushUrl, which the statistics
        // reporter then receives.
        startUploader();
        startAudioPusher();
        startVideoPipeline();
        startQos();

        startStatReporter();
        startStatsLoop();

        // 状态上报初始化
        initMonitor(url);

        // Defaults are applied after the components are running, so setVideoQuality reconfigures
        // them live through applyConfig.
        if (encoderParams == null) {
            V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(
                    V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);

            setVideoQuality(encoderParam);
        }
        if (audioQuality == null) {
            setAudioQuality(null);
        }

        // Only Connecting is reported here; success arrives later as uploader event 1001 through
        // onNotifyEvent.
        if (observer != null) {
            observer.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting, "connecting to the server.", new Bundle());
        }
        return 0;
    }

    @Override
    public int isPushing() {
        return pushing ? 1 : 0;
    }

    /**
     * QoS stops first so it stops adjusting the encoder, then video, audio and the uploader; there
     * is no check of the pushing flag, so an idle call still releases the monitor and reports
     * Disconnected.
     */
    @Override
    public int stopPush() {
        logInfo("stopPush");
        pushing = false;

        stopQos();

        stopVideoPipeline();
        stopAudioPusher();

        stopStreamUploader();

        stopStatsLoop();

        stopStatReporter();
        Monitor.release();
        pushUrl = "";
        reconnecting = false;

        if (observer != null) {
            observer.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected, "disconnected from the server.", new Bundle());
        }

        return 0;
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        videoPipeline.setEncoderMirror(mirror);
        return 0;
    }


    @Override
    public int setMixTranscodingConfig(V2TXLiveDef.V2TXLiveTranscodingConfig config) {
        return -4;
    }

    /**
     * Messages must be 1 to 2048 bytes, else -2 (an empty array or 3000 bytes both give -2); a
     * valid message before any push has created an uploader gives -3.
     */
    @Override
    public int sendSeiMessage(int sizeType, byte[] message) {
        if (message.length > 0 && message.length <= 2048) {
            if (streamUploader == null) {
                logError("send sei message fail. can't send sei message before start push.");
                return -3;
            }
            streamUploader.sendSeiMessage(sizeType, message);
            return 0;
        }
        return -2;
    }

    /**
     * Event 1020 is not logged; every event is reposted to the main looper so the reconnecting
     * flag and observer calls are handled on that one thread.
     */
    @Override
    public void onNotifyEvent(final int event, final Bundle param) {
        if (event != 1020) {
            logInfo("push event:" + event + " param:" + param);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read once into a local so the whole switch uses the same observer even if
                // setObserver runs meanwhile.
                V2TXLivePusherObserver obs = observer;

                switch (event) {
                    // Event 1001 is reported as connect success, with a "reconnected" message when
                    // a 1102 came before it.
                    case 1001:
                        if (reconnecting) {
                            logInfo("onPushEvent: reconnected to the server successfully.");
                            reconnecting = false;
                            if (obs != null) {
                                obs.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "reconnected to the server successfully.", param == null ? new Bundle() : param);
                            }
                        } else {
                            logInfo("onPushEvent: connected to the server successfully.");
                            if (obs != null) {
                                obs.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "connected to the server successfully.", param == null ? new Bundle() : param);
                            }
                        }
                        break;

                    // Event 1101 becomes a warning carrying code 1101 and an empty bundle, not the
                    // event's bundle.
                    case 1101:
                        if (obs != null) {
                            obs.onWarning(1101, "Network is busy, please check your network status.", new Bundle());
                        }
                        break;

                    // Event 1102 is reported only if not already reconnecting.
                    case 1102:
                        if (!reconnecting) {
                            logInfo("onPushEvent: reconnecting to the server.");
                            reconnecting = true;
                            if (obs != null) {
                                obs.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusReconnecting, "reconnecting to the server.", param == null ? new Bundle() : param);
                            }
                        }
                        break;

                    // stopPush tears everything down and sends its own Disconnected update; this
                    // block then sends another that carries the event's bundle.
                    case -1307:
                        reconnecting = false;
                        logError("onPushEvent: stop pusher because of disconnect.");
                        stopPush();

                        if (obs != null) {
                            obs.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected, "disconnected from the server.", param == null ? new Bundle() : param);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called by QoS; the bitrate goes to the pipeline even when it is 0, while config fields
     * change only for non-zero values and no applyConfig follows.
     */
    @Override
    public void onEncoderParamsChanged(int bitrate, int width, int height) {
        if (videoPipeline != null) {
            videoPipeline.setVideoBitrate(bitrate);
        }

        // Frame size is replaced only when both sides are non-zero, so a 0x0 report keeps the
        // previous size.
        if (width != 0 && height != 0) {
            config.width = width;
            config.height = height;
        }

        // 码率
        if (bitrate != 0) {
            config.videoBitrate = bitrate;
            logInfo("onEncoderParamsChanged: " + String.format("Qos: Change [mode:%d][bitrate:%d][videosize:%d*%d]",
                    config.adjustStrategy,
                    bitrate, width, height));
        }
    }

    @Override
    public void onEnableDropStatusChanged(boolean bEnable) {
        if (streamUploader != null) {
            streamUploader.setDropEanble(bEnable);
        }
    }

    /**
     * Reads status key 7005 for the current stream id.
     */
    @Override
    public int onGetVideoQueueCurrentCount() {
        return TXCStatus.getIntValue(streamId, 7005);
    }

    /**
     * Always reports 0.
     */
    @Override
    public int onGetVideoQueueMaxCount() {
        return 0;
    }

    /**
     * Sums key 7002, read as audio bitrate in reportStatistics, and key 4002, the value
     * onGetEncoderRealBitrate returns.
     */
    @Override
    public int onGetQueueInputSize() {
        return TXCStatus.getIntValue(streamId, 7002)
                + TXCStatus.getIntValue(streamId, 4002);
    }

    @Override
    public int onGetQueueOutputSize() {
        // Returns 0 before the first push has created an uploader.
        if (streamUploader == null) return 0;
        return TXCStatus.getIntValue(streamId, 7004)
                + TXCStatus.getIntValue(streamId, 7003);
    }

    @Override
    public int onGetBandwidthEst() {
        return TXCStatus.getIntValue(streamId, 7021);
    }

    @Override
    public int onGetVideoDropCount() {
        return TXCStatus.getIntValue(streamId, 7007);
    }

    @Override
    public int onGetEncoderRealBitrate() {
        return TXCStatus.getIntValue(streamId, 4002);
    }

    private static String parseStreamId(String pushUrl) {
        try {
            int start = pushUrl.lastIndexOf("/");
            int end = pushUrl.indexOf("?");
            if (start == -1) {
                TXCLog.e("V2-TXSimpleRTMPPusherImpl", "parseStreamId: un find slash line.");
                return null;
            }
            if (end != -1) {
                return pushUrl.substring(start + 1, end);
            } else {
                return pushUrl.substring(start + 1);
            }
        } catch (Exception e) {
            TXCLog.e("V2-TXSimpleRTMPPusherImpl", "parseStreamId: catch exception.", e);
            return null;
        }
    }

    /**
     * Any pending run is removed first so repeated starts never leave two loops; the first report
     * comes 2000 ms later.
     */
    private void startStatsLoop() {
        statsEnabled = true;
        handler.removeCallbacks(statsTask);
        handler.postDelayed(statsTask, 2000);
    }

    private void stopStatsLoop() {
        // Stopping clears the flag and removes the queued statistics callback.
        statsEnabled = false;
        handler.removeCallbacks(statsTask);
    }

    /**
     * Gathers status values for the stream id, fills the shared statistics object, notifies the
     * observer and the stat reporter, then schedules itself again 2000 ms after finishing.
     */
    private void reportStatistics() {

        StatusCollector.collect(streamId, null);
        int audioBitrate = TXCStatus.getIntValue(streamId, 7002);
        int videoBitrate = TXCStatus.getIntValue(streamId, 7001);

        double videoFps = TXCStatus.getDoubleValue(streamId, 4001);
        // An fps below 1 is reported as 15, so 0.4 becomes 15 while 1.0 stays 1.
        if (videoFps < 1) {
            videoFps = 15;
        }

        // cpu
        int[] cpuInfo = CpuUtil.getCpuUsage();
        // CPU figures are used only when exactly two values come back; each is integer-divided by
        // 10, so 345 becomes 34.
        if (cpuInfo != null && cpuInfo.length == 2) {
            statistics.appCpu = cpuInfo[0] / 10;
            statistics.systemCpu = cpuInfo[1] / 10;
        }
        // resolution
        if (videoPipeline != null) {
            statistics.width = videoPipeline.getWidth();
            statistics.height = videoPipeline.getHeight();
        }
        statistics.fps = (int) videoFps;
        statistics.videoBitrate = videoBitrate;
        statistics.audioBitrate = audioBitrate;

        V2TXLivePusherObserver obs = observer;
        if (obs != null) {
            obs.onStatisticsUpdate(statistics);
        }

        // 上报状态数据
        if (statReporter != null) {
            statReporter.report();
        }

        // Re-posting only while enabled lets stopStatsLoop end the loop.
        if (statsEnabled) {
            handler.postDelayed(statsTask, 2000);
        }
    }

    /**
     * Rejects a non-positive bitrate or fps and leaves config untouched, though setVideoQuality
     * still calls applyConfig and returns 0.
     */
    private void setVideoEncoderParam(int reso, int minBitrate, int bitrate, int fps, int gop, int adjustStrategy) {
        if (bitrate <= 0 || fps <= 0) {
            logError("setVideoEncoderParam: fail, invalid encoder params.");
            return;
        }

        int minBitrate1 = minBitrate;
        // A minimum of 0 pins the bitrate: bitrate 1200 with minimum 0 gives min = max = 1200,
        // though setVideoQuality had already chosen adjustStrategy 0 from the unpinned values.
        if (minBitrate1 == 0) {
            minBitrate1 = bitrate;
        }

        config.maxVideoBitrate = bitrate;
        config.minVideoBitrate = minBitrate1;
        config.videoBitrate = bitrate;
        config.videoResolution = V2TXLiveUtils.convertResolution(reso);
        // Width and height come from the resolution's size table, replacing any size QoS set
        // earlier.
        PushConfig.Size res = PushConfig.getResolutionSize(config.videoResolution);
        config.width = res.width;
        config.height = res.height;
        config.videoFps = fps;
        // A non-positive gop keeps the previous config value.
        if (gop > 0) {
            config.gop = gop;
        }
        config.adjustStrategy = adjustStrategy;
    }


    /**
     * The pipeline always receives the config; the uploader and QoS are updated only while
     * pushing, and otherwise read the config at their next start.
     */
    private void applyConfig() {
        videoPipeline.setConfig(config);

        // 动态切换参数
        // 判断当前是否处于推流状态
        int isPushing = isPushing();
        if (isPushing == 1) {
            // 当前处于推流状态，需要采用动态的方式切换分辨率，码率，帧率等信息
            // 动态设置上传参数
            if (streamUploader != null) {
                // Drop parameters 40 and 3000 are fixed here, matching the dropThreshold of 40 set
                // in startUploader.
                streamUploader.setVideoDropParams(true, 40, 3000);
                streamUploader.setSendStrategy(config.sendStrategy, config.sendStrategyParam);
            }

            // Qos 相关
            if (qos != null) {
                // 停止qos测速
                qos.stop();

                // Qos 参数
                qos.setAutoAdjustBitrate(config.autoAdjustBitrate);
                qos.setAutoAdjustStrategy(config.adjustStrategy);
                qos.setDefaultVideoResolution(config.videoResolution);
                qos.setVideoEncBitrate(config.minVideoBitrate, config.maxVideoBitrate, config.videoBitrate);

                // 恢复qos测速
                if (config.autoAdjustBitrate) {
                    qos.start(2000);
                }
            }
        }
    }

    /**
     * A new reporter is built for each push; the bitrate, sample rate and size are passed as they
     * stand in config at this moment.
     */
    private void startStatReporter() {
        statReporter = new StatReporter(appContext);
        statReporter.setStreamId(streamId);
        statReporter.setVideoBitrate(config.videoBitrate);
        statReporter.setAudioSampleRate(config.audioSampleRate);
        statReporter.setVideoSize(config.width, config.height);
        statReporter.setUrl(pushUrl);
        statReporter.start();
    }

    public static void initMonitor(String url) {
        if (url != null) {
            if (url.startsWith("rtmp://")) {
                initMonitorByStreamId(url);
            } else {
                TXCLog.i("V2-TXSimpleRTMPPusherImpl", "initMonitor： init default monitor.");
                Monitor.init(url, 0, "");
            }
        }
    }

    /**
     * Falls back to the whole URL when parseStreamId returns null or an empty string.
     */
    private static void initMonitorByStreamId(String url) {
        String streamId = parseStreamId(url);
        if (!TextUtils.isEmpty(streamId)) {
            url = streamId;
        }
        TXCLog.i("V2-TXSimpleRTMPPusherImpl", "initMonitorByStreamId: streamId: " + url);
        Monitor.init(url, 0, "");
    }

    private void stopStatReporter() {
        if (null != statReporter) {
            statReporter.stop();
        }
    }

    /**
     * Each push gets a fresh UploaderConfig with fixed values (audio and video on, dropping on
     * with threshold 40, connect mode 1); only fps comes from config.
     */
    private void startUploader() {
        UploaderConfig config2 = new UploaderConfig();
        config2.videoFps = config.videoFps;
        config2.enableVideo = true;
        config2.enableAudio = true;
        config2.enableDrop = true;
        config2.dropThreshold = 40;
        config2.connectMode = 1;
        streamUploader = new TXCStreamUploader(appContext, config2);
        // Upload mode 1 is applied only when config asks for it.
        if (config.useUploadMode)
            streamUploader.setMode(1);
        streamUploader.setID(streamId);
        streamUploader.setNotifyListener(this);
        streamUploader.setAudioInfo(config.audioSampleRate, config.audioChannels);
        streamUploader.setRetryInterval(config.retryInterval);
        streamUploader.setRetryTimes(config.retryTimes);
        // The URL returned by start replaces pushUrl and is what the stat reporter receives.
        pushUrl = streamUploader.start(pushUrl, config.connectOption, config.connectParam);
    }

    /**
     * The uploader is stopped and then this pusher is detached as its listener.
     */
    private void stopStreamUploader() {
        if (streamUploader != null) {
            streamUploader.stop();
            streamUploader.setNotifyListener(null);
        }
    }

    /**
     * Flag value 1 chooses custom audio input for the whole push.
     */
    private void startAudioPusher() {
        boolean customAudio = (config.customCaptureFlags & 1) != 0;
        audioPusher.start(config.audioSampleRate, config.audioChannels, customAudio);
    }

    private void stopAudioPusher() {
        audioPusher.stop();
    }

    /**
     * The ID is set before start and the config after it; a virtual camera requested before the
     * push is re-enabled here.
     */
    private void startVideoPipeline() {
        videoPipeline.setID(streamId);
        videoPipeline.start();
        videoPipeline.setConfig(config);

        if ((config.virtualCameraMode & 1) == 1) {
            videoPipeline.setVirtualCameraEnabled(true);
        }
    }

    /**
     * The virtual camera is turned off before the pipeline stops, while config.virtualCameraMode
     * stays set for the next start.
     */
    private void stopVideoPipeline() {
        videoPipeline.setVirtualCameraEnabled(false);
        videoPipeline.stop();
    }

    /**
     * A new QoS object per push, given the same bitrate range and strategy that applyConfig sends;
     * measurement starts with a 2000 interval only when auto adjustment is on.
     */
    private void startQos() {
        qos = new TXCQoS(true);

        qos.setAutoAdjustBitrate(config.autoAdjustBitrate);
        qos.setAutoAdjustStrategy(config.adjustStrategy);
        qos.setDefaultVideoResolution(config.videoResolution);
        qos.setVideoEncBitrate(config.minVideoBitrate, config.maxVideoBitrate, config.videoBitrate);
        qos.setHasVideo(true);
        qos.setListener(this);

        if (config.autoAdjustBitrate) {
            qos.start(2000);
        }
    }

    /**
     * Detaches the listener after stopping so this pusher is no longer registered with the old QoS
     * object.
     */
    private void stopQos() {
        if (qos != null) {
            qos.stop();
            qos.setListener(null);
        }
    }

    /**
     * Prefixes each message with this object's hash code so the logs of separate pusher instances
     * can be told apart.
     */
    private void logError(String msg) {
        TXLog.e("V2-TXSimpleRTMPPusherImpl", "v2_api_simple_pusher(" + hashCode() + ") " + msg);
    }

    private void logInfo(String msg) {
        TXLog.i("V2-TXSimpleRTMPPusherImpl", "v2_api_simple_pusher(" + hashCode() + ") " + msg);
    }
}
