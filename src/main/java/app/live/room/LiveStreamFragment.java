/*
 * Runs the broadcaster side of a live room. onViewCreated sets up camera capture, the microphone,
 * encoding and conference options, and startPublish later pushes to publishUrl once the SDK has
 * reported it is ready. The SDK listeners write into shared flags (isReadyToStream, isStreaming,
 * isInConference, isPictureStreaming) and counters that the public methods read. When the stream
 * fails, retryHandler restarts it while retryCount is below 3; after that, or on a conference,
 * microphone or camera failure, handleStreamError stops everything and posts a message to the room
 * activity. Bitrate reports become a network level for the room screen. Going to the background
 * swaps the camera feed for a still picture with the mic muted, and onResume reverses this.
 */
package app.live.room;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioSource;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;

import app.res.ids.AppInitializer;
import app.avchat.BeautyManager;
import app.core.async.ScreenMetrics;
import app.chat.model.ChatHelper;
import live.room.callback.RoomController;
import app.support.PrefsStore;
import com.faceunity.core.enumeration.CameraFacingEnum;

/**
 * 主播端推流与连麦页面
 */
public class LiveStreamFragment extends Fragment {

    /**
     * 上下文对象
     */
    public WeakReference<Activity> activityRef;

    /**
     * 预览播放组件
     */
    public GLSurfaceView previewView;

    /**
     * 推流相关的属性
     */
    public RTCMediaStreamingManager streamingManager;
    /**
     * The same profile is passed to prepare, given the publish URL in startPublish, and has its
     * picture-streaming fps lowered to 10 in onStop.
     */
    public StreamingProfile streamingProfile;

    /**
     * 主播房间主控
     */
    public RoomController roomActivity;
    /**
     * Must be set before startPublish; an empty value makes the publish thread return without
     * streaming, although startPublish has already returned true.
     */
    public String publishUrl;
    public String roomToken;

    /**
     * 配置项
     */
    public PrefsStore settings;
    /**
     * Loaded from the "file_settings" store in onViewCreated under "ears_back", defaulting to
     * false.
     */
    public boolean earsBack;

    public static final int DEFAULT_STATE = 0;

    /**
     * 是否停止后台
     */
    public boolean isStopped = false;

    /**
     * 是否启动推流
     */
    public boolean isStreaming = false;

    /**
     * 是否启动连麦
     */
    public boolean isInConference = false;

    /**
     * 是否准备好推流
     */
    public boolean isReadyToStream = false;

    /**
     * 前景是否后台推流图片
     */
    public boolean isPictureStreaming = false;

    /**
     * 当前使用的摄像头id
     */
    public int cameraFacing;

    /**
     * 预览帧缓存
     */
    public byte[] encodedBuffer;
    /**
     * switchCamera sets this and rawBuffer to null under frameLock on the GL thread after a
     * successful camera change.
     */
    public byte[] frameBuffer;
    public byte[] rawBuffer;

    /**
     * 推流重试次数
     */
    public int retryCount = 0;

    /**
     * 低码率次数 与 首次低码率时间
     */
    public int lowBitrateCount;
    /**
     * Holds the start, in milliseconds, of the current low-bitrate window; zero means no window is
     * open.
     */
    public long lastLowBitrateTime = 0;

    /**
     * 处理推流异常
     */
    public Handler retryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Only what 1 is handled; scheduleRetry sends it with a 500 ms delay.
            switch (msg.what) {
                case 1: {
                    // Drops the retry if the fragment went to the background or streaming was
                    // stopped while the message waited.
                    if(isStopped||!isStreaming){
                        return;
                    }
                    // With no network, another 500 ms check is queued without counting an attempt,
                    // so offline time does not use up the retries.
                    if (!ChatHelper.isNetworkAvailable(activityRef.get())) {
                        scheduleRetry(LiveStreamFragment.this);
                        return;
                    }
                    // The streaming state listener compares this against 3 on the next failure;
                    // ordinal 4 resets it to 0.
                    ++retryCount;
                    streamingManager.startStreaming();
                    break;
                }
            }
        }
    };

    public Handler uiHandler = new Handler();
    public final Object frameLock = new Object();

    /**
     * 连麦状态回调：
     */
    public RTCConferenceStateChangedListener conferenceStateListener = new RTCConferenceStateChangedListener() {
        @Override
        public void onConferenceStateChanged(RTCConferenceState state, int extra) {
            // Cases match enum ordinals: 0 marks the manager ready, 4 and 5 end the broadcast with
            // the poor-network message, and 8 ends it with the message about joining a conference
            // elsewhere.
            switch (state.ordinal()) {
                case 0:
                    isReadyToStream = true;
                    break;
                case 4:
                case 5:
                    handleStreamError("你的网络较差，直播推流失败了，请重新开播");
                    break;
                case 8:
                    handleStreamError("您在其他地方进行了连麦，请重新开播");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 用户事件监听
     */
    public RTCUserEventListener userEventListener = new RTCUserEventListener() {
        @Override
        public void onUserJoinConference(String userId) {
        }

        @Override
        public void onUserLeaveConference(String userId) {
            //连麦用户退出
            if ((streamingManager.getParticipantsCount() <= 0)) {
                stopConference();
            }
        }
    };

    /**
     * 远程回调：是否是图片，第一帧，进入，退出
     */
    public RTCRemoteWindowEventListener remoteWindowListener = new RTCRemoteWindowEventListener() {
        @Override
        public void onFirstRemoteFrameArrived(String userId) {
        }

        @Override
        public void onRemoteWindowAttached(RTCVideoWindow videoWindow, String userId) {
            // While the still picture is being published, remote video is unsubscribed as soon as
            // its window attaches.
            if (isPictureStreaming) {
                streamingManager.unsubscribeVideoStream(userId);
            }
        }

        @Override
        public void onRemoteWindowDetached(RTCVideoWindow videoWindow, String userId) {
        }
    };

    /**
     * 推流状态回调：根据码率检测网络状况
     */
    public StreamStatusCallback streamStatusCallback = new StreamStatusCallback() {
        @Override
        public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
            // Processing moves to the UI thread, so the counters and the room calls below only run
            // there.
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Bytes per second are turned into kbit; for example 204800 becomes 200, which
                    // is under the 250 threshold.
                    int kbit = (streamStatus.totalAVBitrate / 1024);
                    if (isPictureStreaming) {
                        return;
                    }
                    //通过码率回调，检测本次直播状态
                    if (kbit < 250) {
                        lowBitrateCount++;
                        if (lowBitrateCount == 1) {
                            lastLowBitrateTime = System.currentTimeMillis();
                        }
                        // After a verdict the window restarts with count 1 at the current time, so
                        // the next verdict needs two more low readings.
                        if (lowBitrateCount >= 3) {
                            //3次低码率所用的时间越短，通知房间的网络等级越差
                            if ((System.currentTimeMillis() - lastLowBitrateTime) <= 5 * 1000) {
                                if(roomActivity != null){
                                    ((CCMRoomBaseNewActivity)roomActivity).refreshRoomMain(1);
                                    uiHandler.removeCallbacks(bitrateRecoveryTask);
                                    // The degraded level falls back to 0 six seconds later unless
                                    // another bad window reposts the task; removeCallbacks keeps
                                    // only one task pending.
                                    uiHandler.postDelayed(bitrateRecoveryTask, 6 * 1000);
                                }
                            } else if ((System.currentTimeMillis() - lastLowBitrateTime) <= 20 * 1000) {
                                if(roomActivity != null){
                                    ((CCMRoomBaseNewActivity)roomActivity).refreshRoomMain(2);
                                    uiHandler.removeCallbacks(bitrateRecoveryTask);
                                    uiHandler.postDelayed(bitrateRecoveryTask, 6 * 1000);
                                }
                            } else {
                                // Three low readings spread over more than 20 s count as normal:
                                // level 0, and any pending recovery is cancelled.
                                if(roomActivity != null){
                                    ((CCMRoomBaseNewActivity)roomActivity).refreshRoomMain(0);
                                    uiHandler.removeCallbacks(bitrateRecoveryTask);
                                }
                            }
                            lastLowBitrateTime = System.currentTimeMillis();
                            lowBitrateCount = 1;
                        }
                    } else {
                        // A single reading of 250 kbit or more closes the low-bitrate window.
                        lastLowBitrateTime = 0;
                        lowBitrateCount = 0;
                    }
                }
            });
        }
    };

    /**
     * Resets the room's network level to 0. The bitrate callback posts it on uiHandler 6 s after
     * reporting level 1 or 2.
     */
    public Runnable bitrateRecoveryTask = new Runnable() {
        @Override
        public void run() {
            if(roomActivity != null){
                ((CCMRoomBaseNewActivity)roomActivity).refreshRoomMain(0);
            }
        }
    };

    /**
     * 推流的状态回调：准备好，变化，首屏，错误
     */
    public StreamingStateChangedListener streamingStateListener = new StreamingStateChangedListener() {
        @Override
        public void onStateChanged(StreamingState streamingState, Object extra) {
            // Cases match enum ordinals: 2 and 5 mark the manager ready, 4 resets the retry count,
            // 6 retries or fails, and 15 and 16 end the broadcast with the microphone and camera
            // messages.
            switch (streamingState.ordinal()) {
                case 2:
                    isReadyToStream = true;
                    break;
                case 4:
                    retryCount = 0;
                    break;
                case 5:
                    isReadyToStream = true;
                    break;
                case 6:
                    // retryCount only grows when retryHandler actually calls startStreaming, so at
                    // most three restarts follow consecutive failures before the poor-network
                    // error ends the broadcast.
                    if (retryCount < 3) {
                        scheduleRetry(LiveStreamFragment.this);
                    } else {
                        handleStreamError("你的网络较差，直播推流失败了，请重新开播");
                    }
                    break;
                case 15:
                    handleStreamError("麦克风开启失败，请重启APP，或者关闭其他占用麦克风的应用，重新开播");
                    break;
                case 16:
                    handleStreamError("摄像头开启失败，请重启APP，或者关闭其他占用摄像头的应用，重新开播");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 会话的监听
     */
    public StreamingSessionListener streamingSessionListener = new StreamingSessionListener() {
        @Override
        public boolean onRecordAudioFailedHandled(int code) {
            return false;
        }

        @Override
        public boolean onRestartStreamingHandled(int code) {
            // Restarts streaming directly and returns whether that call succeeded.
            return streamingManager.startStreaming();
        }

        @Override
        public int onPreviewFpsSelected(List<int[]> list) {
            // Asks for 30 fps whatever the offered list contains.
            return 30;
        }

        @Override
        public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
            // Picks the first offered size whose height is at least 320, so list order decides;
            // for heights 240, 480 and 720 it returns the 480 entry. If none qualifies it returns
            // null.
            for(Camera.Size size : list){
                if(size.height >= 320){
                    return size;
                }
            }
            return null;
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // RTC initialisation runs at attach time, before onViewCreated builds the streaming
        // manager.
        AppInitializer.initRtc(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_live_qiniu_view, container, false);
    }

    @Override
    public void onDestroy() {
        uiHandler = null;
        super.onDestroy();
        // Exceptions from stopCapture are swallowed so that destroy() still runs.
        try {
            streamingManager.stopCapture();
        } catch (Exception ex) {
        }
        streamingManager.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes background mode only when onStop actually applied it, that is, when the fragment
        // was stopped while streaming.
        if (isStopped && isStreaming) {
            streamingManager.unMute(RTCAudioSource.MIC);
            // Reverses the front-camera encoding mirror that onStop turned on.
            if (cameraFacing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                    .ordinal()) {
                streamingManager.setEncodingMirror(false);
            }
            // Switches back to camera frames; the flag only flips if the SDK accepts the toggle.
            togglePictureMode();
        }
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        // Runs on every stop, whether or not streaming has started.
        streamingProfile.setPictureStreamingFps(10);
        if (isStreaming) {
            streamingManager.mute(RTCAudioSource.MIC);
            if (cameraFacing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                    .ordinal()) {
                streamingManager.setEncodingMirror(true);
            }
            // Publishing switches to the picture set in the profile through
            // setPictureStreamingResourceId.
            togglePictureMode();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The context for the settings store and the streaming manager comes from this weakly held
        // activity.
        activityRef = new WeakReference<>(getActivity());
        if (activityRef.get() == null) {
            MainApplication application = MainApplication.instance;
        }
        Context context = activityRef.get();
        settings = new PrefsStore(context, "file_settings");
        earsBack = (boolean) settings.get("ears_back", false);

        //动态设置预览界面尺寸
        previewView = (GLSurfaceView)view.findViewById(R.id.start_live_preview);
        ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
        // Height is the screen height plus 40 dp, and width keeps a 400:695 ratio with integer
        // division; for example height 1920 gives width 768000 / 695 = 1105.
        layoutParams.height = (int)(ScreenMetrics.screenHeight + ScreenUtil.dip2px(40));
        layoutParams.width = layoutParams.height * 400 / 695;

        //开播参数
        Bundle bundle = getArguments();


        //相机的选择
        CameraStreamingSetting.CAMERA_FACING_ID facing_id =
                CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        // The camera is chosen by fallback: third camera first, then front, then back.
        // cameraFacing stores the chosen ordinal for mirroring and for switchCamera.
        if (!CameraStreamingSetting.hasCameraFacing(facing_id)) {
            facing_id = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            if (!CameraStreamingSetting.hasCameraFacing(facing_id)) {
                facing_id = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            }
        }
        cameraFacing = facing_id.ordinal();
        // The beauty engine is only told about front or back; with the third camera its facing is
        // left unchanged.
        if (cameraFacing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                .ordinal()) {
            BeautyManager.INSTANCE.setCameraFacing(CameraFacingEnum.CAMERA_BACK);
        } else if (cameraFacing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                .ordinal()) {
            BeautyManager.INSTANCE.setCameraFacing(CameraFacingEnum.CAMERA_FRONT);
        }

        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        cameraStreamingSetting.setCameraFacingId(facing_id)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-picture")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setBuiltInFaceBeautyEnabled(false) //不启用SDK内置的美颜功能
                .setPreviewAdaptToEncodingSize(false);

        MicrophoneStreamingSetting microphoneStreamingSetting = new MicrophoneStreamingSetting();
        // Acoustic echo cancellation is turned on for the microphone.
        microphoneStreamingSetting.setAECEnabled(true);


        // Hardware surface-input video and hardware audio encoding; the conference listeners are
        // registered before prepare.
        streamingManager = new RTCMediaStreamingManager(activityRef.get(), previewView, AVCodecType
                .HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC);
        streamingManager.setConferenceStateListener(conferenceStateListener);
        streamingManager.setRemoteWindowEventListener(remoteWindowListener);
        streamingManager.setUserEventListener(userEventListener);
        streamingManager.setDebugLoggingEnabled(false);


        //视频参数设置
        RTCConferenceOptions options = new RTCConferenceOptions();
        options.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
        int high = 0;
        int bitrateMin = 400;
        int bitrateMax = 1000;
        // Launch arguments override the defaults. Without a bundle, high stays 0 and the range
        // stays 400–1000 kbit/s.
        if(bundle != null){
            high = bundle.getInt("start_live_param_high_px",0);
            bitrateMin = bundle.getInt("start_live_param_bitrate_min",400);
            bitrateMax = bundle.getInt("start_live_param_bitrate_max",1000);
        }
        // high values 1 and 2 select encoding size level 1; every other value, including the
        // default 0, selects level 12.
        if(high == 1 || high == 2){
            options.setVideoEncodingSizeLevel(1);
        }else {
            options.setVideoEncodingSizeLevel(12);
        }


        /**
         * 最大码率默认1000kb/s
         * 最小码率默认400kb/s
         */
        options.setVideoBitrateRange(bitrateMin * 1024, bitrateMax * 1024);
        options.setVideoEncodingFps(24);
        options.setHWCodecEnabled(true);
        // The 500 ms statistics interval sets how often streamStatusCallback gets bitrate reports,
        // which the low-bitrate timing relies on.
        options.setStreamStatsInterval(500);
        options.setVideoEncodingOrientation(RTCConferenceOptions.VIDEO_ENCODING_ORIENTATION.PORT);
        streamingManager.setConferenceOptions(options);


        //回调
        streamingManager.setStreamStatusCallback(streamStatusCallback);
        streamingManager.setStreamingStateListener(streamingStateListener);
        streamingManager.setStreamingSessionListener(streamingSessionListener);


        streamingProfile = new StreamingProfile();
        streamingProfile.setVideoQuality(11)
                .setAudioQuality(10)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                .setFpsControllerEnable(true)
                .setQuicEnable(true)
                .setYuvFilterMode(StreamingProfile.YuvFilterMode.Box)
                .setPictureStreamingResourceId(R.drawable.room_master_leave)
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile
                        (0.2f, 0.8f, 3.0f, 20 * 1000));
        // Manual adjustment over the same range as the conference; the defaults give 409600 to
        // 1024000.
        streamingProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Manual);
        streamingProfile.setVideoAdaptiveBitrateRange((int)(bitrateMin * 1024), (int)(bitrateMax * 1024));

        StreamingProfile.AudioProfile audioProfile
                = new StreamingProfile.AudioProfile(44100, 32 * 1024);
        // The video profile uses a fixed 1000 kbit bitrate at 24 fps with baseline H.264, whatever
        // bitrateMax is; audio is 44.1 kHz at 32 kbit.
        StreamingProfile.VideoProfile videoProfile =
                new StreamingProfile.VideoProfile(18, 1000 * 1024, 24,
                        StreamingProfile.H264Profile.BASELINE);
        StreamingProfile.AVProfile avProfile
                = new StreamingProfile.AVProfile(videoProfile, audioProfile);
        streamingProfile.setAVProfile(avProfile);
        streamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
        // high 2 forces 368 by 640; otherwise the size comes from the conference options' chosen
        // level.
        if(high == 2){
            streamingProfile.setPreferredVideoEncodingSize(368, 640);
        }else {
            streamingProfile.setPreferredVideoEncodingSize(options.getVideoEncodingHeight(), options.getVideoEncodingWidth());
        }


        // prepare needs every setting and listener above already in place; startCapture then opens
        // the camera once the frame and preview callbacks are attached.
        streamingManager.prepare(cameraStreamingSetting, microphoneStreamingSetting, streamingProfile);

        streamingManager.setSurfaceTextureCallback(new FrameCallback(this, 3));

        streamingManager.setStreamingPreviewCallback(new PreviewCallback(this));

        streamingManager.startCapture();
    } //end-onViewCreated()


    /**
     * 推流
     */
    public boolean startPublish() {
        // Returns true if a stream is already running and false until the SDK reports ready.
        // Otherwise it returns true before the outcome is known.
        if (isStreaming) {
            return true;
        }
        if (!isReadyToStream) {
            return false;
        }
        // The URL and startStreaming run on a worker thread; isStreaming is set only if
        // startStreaming returns true.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(publishUrl)) {
                    return;
                }
                try {
                    streamingProfile.setPublishUrl(publishUrl);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                streamingManager.setStreamingProfile(streamingProfile);
                if (!streamingManager.startStreaming()) {
                    return;
                }
                //记录推流状态：录制状态
                isStreaming = true;
                // onStop saw isStreaming false and did not switch to picture mode, so a stream
                // that starts after the fragment went to the background is stopped instead.
                if (isStopped) {
                    stopStreaming();
                }
            }
        }).start();
        return true;
    }

    /**
     * 重连推流
     */
    public static void scheduleRetry(final LiveStreamFragment fragment) {
        // Pending messages are cleared first, so at most one retry is queued and failures within
        // 500 ms collapse into one attempt.
        fragment.retryHandler.removeCallbacksAndMessages(null);
        fragment.retryHandler.sendMessageDelayed(fragment.retryHandler.obtainMessage(1), 500);
    }

    /**
     * 转换摄像头
     */
    public void switchCamera() {
        //后台推图片时不切换
        if (isPictureStreaming) {
            return;
        }

        //更新摄像头id
        cameraFacing = (cameraFacing + 1) % CameraStreamingSetting.getNumberOfCameras();
        CameraStreamingSetting.CAMERA_FACING_ID facingId;
        if (cameraFacing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                .ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (cameraFacing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                .ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }


        if (streamingManager.switchCamera(facingId)) {
            // Runs on the GL thread only after the SDK accepts the switch: it clears the frame
            // buffers under frameLock and updates the beauty engine's facing.
            previewView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    synchronized (frameLock) {
                        rawBuffer = null;
                        frameBuffer = null;
                    }
                    // With the third camera the beauty facing is left unchanged, just as at
                    // startup.
                    if (facingId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
                        BeautyManager.INSTANCE.setCameraFacing(CameraFacingEnum.CAMERA_FRONT);
                    } else if (facingId == CameraStreamingSetting.CAMERA_FACING_ID
                            .CAMERA_FACING_BACK) {
                        BeautyManager.INSTANCE.setCameraFacing(CameraFacingEnum.CAMERA_BACK);
                    }
                    BeautyManager.INSTANCE.onPauseWithMessage("QI_NIU", "LIVE", "switchCamera");
                }
            });
        }

    }

    /**
     * 停止连麦
     */
    public final boolean stopConference() {
        // Returns true whether or not a conference was running, so repeated calls do no harm.
        if (!isInConference) {
            return true;
        }
        streamingManager.stopConference();
        isInConference = false;
        return true;
    }

    /**
     * 停止推流
     */
    public boolean stopStreaming() {
        // Returns true when nothing was streaming and false after stopping a running stream;
        // callers in this class ignore the result.
        if (!isStreaming) {
            return true;
        }
        streamingManager.stopStreaming();
        isStreaming = false;
        return false;
    }

    //切换后台推流图片
    public final void togglePictureMode() {
        // The flag flips only when the SDK reports the toggle worked, so isPictureStreaming
        // follows the SDK's real state.
        boolean success = streamingManager.togglePictureStreaming();
        if (!success) {
            return;
        }
        isPictureStreaming = !isPictureStreaming;
    }

    public void handleStreamError(String errorReason) {
        // Capture, stream and conference are stopped in that order before any message is shown.
        streamingManager.stopCapture();
        stopStreaming();
        stopConference();
        // The error task is posted to the activity's mainHandler. It is skipped when the reason is
        // empty, no room is set, or the handler is null, but the teardown above still happens.
        if (!TextUtils.isEmpty(errorReason) && roomActivity!=null) {
            CCMRoomBaseNewActivity activity = (CCMRoomBaseNewActivity)roomActivity;
            StreamErrorTask task = new StreamErrorTask(activity, errorReason);
            Handler handler = activity.mainHandler;
            if (handler != null) {
                handler.post(task);
            }
        }
    }
}
