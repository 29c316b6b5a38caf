/*
 * Bridges a local capture pipeline (MediaStreamingManager) and a conference session
 * (MeetingSession), relaying captured camera and microphone frames into the session once a room
 * has been joined. The expected call order is a static init, construction in video or audio-only
 * mode, then prepare, which registers this object as the manager's preview, audio, state and
 * session listener and switches both sources to frame-only capture. Capture then starts, and
 * startConference joins the room. Each preview or audio frame goes to the optional user callback
 * and the frame capturer, and reaches the engine only while conferenceStarted is true. The flags
 * conferenceStarted, cameraReady, encodingMirror and cameraFacingId are written both by public
 * calls and by capture callbacks.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.pili.droid.rtcstreaming.conference.MeetingSession;
import com.qiniu.pili.droid.rtcstreaming.frame.RTCFrameCapturer;
import com.qiniu.pili.droid.rtcstreaming.frame.RTCLogger;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.nio.ByteBuffer;
import java.util.List;

public class RTCConferenceManager implements StreamingPreviewCallback,
        AudioSourceCallback,
        StreamingStateChangedListener,
        StreamingSessionListener {
    private static final String TAG = "RTCConferenceManager";

    /**
     * Set by setDebugLoggingEnabled; when true, every incoming audio and video frame is also
     * logged at debug level from the capture callbacks.
     */
    private boolean debugLoggingEnabled = false;

    private MediaStreamingManager streamingManager;
    private CameraStreamingSetting cameraSetting;

    private RTCConferenceStateChangedListener stateChangedListener;
    private RTCCameraParamSelectListener cameraParamSelectListener;
    private AudioSourceCallback audioSourceCallback;
    private StreamingPreviewCallback previewCallback;
    /**
     * Created in every constructor with the video flag of that constructor; it handles room
     * joining, publishing, remote windows and the frames fed in from the capture callbacks.
     */
    private MeetingSession rtcEngine;

    /**
     * False only after the audio-only constructor; prepare uses it to require or forbid a camera
     * setting, and the READY state reads it before touching cameraSetting.
     */
    private boolean videoStreaming = true;
    /**
     * These three flags make start and stop calls idempotent; conferenceStarted is set only in the
     * join-success callback and cleared in stopConference, and it gates frame forwarding and
     * speaker muting.
     */
    private boolean videoCaptureStarted = false;
    private boolean audioCaptureStarted = false;
    private boolean conferenceStarted = false;

    /**
     * Null until the first READY state or a successful switchCamera; while null, onPreviewFrame
     * takes the non-front branch when computing the mirror flag.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID cameraFacingId;
    /**
     * Reused across audio callbacks and reallocated only when the frame size changes.
     */
    private byte[] audioBuffer;
    /**
     * Volatile because it is written from the state callback and from stopVideoCapture, and read
     * by captureFrame on the caller's thread.
     */
    private volatile boolean cameraReady = false;

    /**
     * encodingMirror is the requested mirroring of the outgoing video; frontCameraMirror keeps the
     * setting's front-camera flag, so it can be reapplied whenever the front camera is selected
     * again.
     */
    private boolean encodingMirror = false;
    private boolean frontCameraMirror = false;

    /**
     * Receives every preview frame, so a request queued by captureFrame is fulfilled from a later
     * frame.
     */
    private RTCFrameCapturer frameCapturer = new RTCFrameCapturer();
    /**
     * Last preview dimensions seen, kept only so that a size change is logged once rather than on
     * every frame.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;

    /**
     * Static counterpart of init that releases SDK-wide state through MeetingSession.uninitSDK; it
     * does not touch any manager instance.
     */
    public static void deinit() {
        RTCLogger.logger.info(TAG, "deinit");
        MeetingSession.uninitSDK();
    }

    public static int init(Context appCxt, String appKey, String accessKey, int regionType, String roomToken) {
        return init(appCxt, appKey, accessKey, regionType, roomToken, null);
    }

    /**
     * Every init overload funnels into this one, with configServer null in the shorter forms. The
     * streaming environment is initialized with the application context before the session SDK,
     * and the SDK's result code is returned unchanged.
     */
    public static int init(Context appCxt, String appKey, String accessKey, int regionType, String roomToken, String configServer) {
        RTCLogger.logger.info(TAG, "init");
        StreamingEnv.init(appCxt.getApplicationContext());
        return MeetingSession.initSDK(appCxt, appKey, accessKey, regionType, roomToken, configServer);
    }

    public static int init(Context appCxt, int regionType) {
        return init(appCxt.getApplicationContext(), regionType, null);
    }

    /**
     * Passes fixed strings for the two key arguments and an empty room token to the full overload.
     */
    public static int init(Context appCxt, int regionType, String configServer) {
        return init(appCxt, "YOUR_APP_KEY",
                "YOUR_ACCESS_KEY",
                regionType, "", configServer);
    }

    public RTCConferenceManager(Context context, GLSurfaceView glSurfaceView) {
        this(context, glSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    /**
     * Rejects a null view. The two other hardware video variants are replaced by the YUV-input
     * hardware codec, matching the byte-array frames that onPreviewFrame hands to the engine. Any
     * other codec type passes through unchanged.
     */
    public RTCConferenceManager(Context context, GLSurfaceView glSurfaceView, AVCodecType encodingType) {
        if (glSurfaceView == null) {
            throw new IllegalArgumentException("Error, GLSurfaceView Cannot be null!");
        }
        if (encodingType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC || encodingType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            encodingType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }

        videoStreaming = true;
        rtcEngine = new MeetingSession(true);
        streamingManager = new MediaStreamingManager(context, glSurfaceView, encodingType);
        String message = "create RTCConferenceManager encodingType = " + encodingType;

    }

    @Deprecated
    public RTCConferenceManager(Context context, AspectFrameLayout aspectFrameLayout, GLSurfaceView glSurfaceView) {
        this(context, aspectFrameLayout, glSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    /**
     * Same validation and codec remapping as the non-deprecated video constructor, but the
     * AspectFrameLayout is also handed to the streaming manager.
     */
    @Deprecated
    public RTCConferenceManager(Context context, AspectFrameLayout aspectFrameLayout, GLSurfaceView glSurfaceView, AVCodecType encodingType) {
        if (glSurfaceView == null) {
            throw new IllegalArgumentException("Error, GLSurfaceView Cannot be null!");
        }
        if (encodingType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC || encodingType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            encodingType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }

        videoStreaming = true;
        rtcEngine = new MeetingSession(true);
        streamingManager = new MediaStreamingManager(context, aspectFrameLayout, glSurfaceView, encodingType);
        RTCLogger.logger.info(TAG, "create RTCConferenceManager encodingType = " + encodingType);
    }

    public RTCConferenceManager(Context context) {
        this(context, AVCodecType.SW_AUDIO_CODEC);
    }

    /**
     * Audio-only mode accepts only the two pure audio codec types and builds the session without
     * video, so prepare must then be called without a camera setting.
     */
    public RTCConferenceManager(Context context, AVCodecType encodingType) {
        if (encodingType != AVCodecType.HW_AUDIO_CODEC && encodingType != AVCodecType.SW_AUDIO_CODEC) {
            throw new IllegalArgumentException("Error, AVCodecType must be HW_AUDIO_CODEC or SW_AUDIO_CODEC in pure audio streaming !");
        } else {
            videoStreaming = false;
            rtcEngine = new MeetingSession(false);
            streamingManager = new MediaStreamingManager(context, encodingType);
            RTCLogger.logger.info(TAG, "create RTCConferenceManager encodingType = " + encodingType);
        }
    }

    /**
     * The listener is kept locally as well as in the engine, because onStateChanged reports
     * capture states such as READY and camera or microphone failures through it.
     */
    public final void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        rtcEngine.setConferenceStateListener(listener);
        stateChangedListener = listener;
    }

    public final void setRemoteWindowEventListener(RTCRemoteWindowEventListener listener) {
        rtcEngine.setRemoteWindowEventListener(listener);
    }

    public final void setUserEventListener(RTCUserEventListener listener) {
        rtcEngine.setUserEventListener(listener);
    }

    public final void setAudioLevelCallback(RTCAudioLevelCallback callback) {
        rtcEngine.setAudioLevelCallback(callback);
    }

    public final int setAudioLevelMonitorEnabled(boolean enabled) {
        return rtcEngine.enableFarendVoiceLevel(enabled);
    }

    public final void setMediaSubscribeCallback(RTCMediaSubscribeCallback callback) {
        rtcEngine.setMediaSubscribeCallback(callback);
    }

    /**
     * Consulted only by onPreviewSizeSelected; without it, that method returns null.
     */
    public final void setCameraParamSelectListener(RTCCameraParamSelectListener listener) {
        cameraParamSelectListener = listener;
    }

    /**
     * Receives every microphone buffer before it is copied into the conference, including buffers
     * that arrive while no conference is running.
     */
    public final void setAudioSourceCallback(AudioSourceCallback callback) {
        audioSourceCallback = callback;
    }

    /**
     * Receives every preview frame before it is fed to the frame capturer and the conference.
     */
    public final void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        previewCallback = callback;
    }

    public final void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE type) {
        streamingManager.setVideoFilterType(type);
    }

    public final void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        streamingManager.setSurfaceTextureCallback(callback);
    }

    public final void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting fbSetting) {
        streamingManager.updateFaceBeautySetting(fbSetting);
    }

    public boolean prepare(MicrophoneStreamingSetting audioSetting) {
        return prepare(null, audioSetting, null);
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting audioSetting) {
        return prepare(cameraSetting, audioSetting, null);
    }

    /**
     * Frames reach the conference only through the listeners registered here, so this must run
     * before capture starts. In video mode a camera setting is mandatory; in audio-only mode it
     * must be null.
     */
    public boolean prepare(CameraStreamingSetting cameraSetting,
                           MicrophoneStreamingSetting audioSetting,
                           WatermarkSetting watermarkSetting) {
        RTCLogger.logger.info(TAG, "prepare");
        if (videoStreaming && cameraSetting == null) {
            throw new IllegalArgumentException("CameraStreamingSetting can't be NULL !");
        } else if (!videoStreaming && cameraSetting != null) {
            throw new IllegalArgumentException("Pure audio streaming can not set CameraStreamingSetting !");
        }

        streamingManager.setStreamingStateListener(this);
        streamingManager.setStreamingSessionListener(this);

        this.cameraSetting = cameraSetting;

        // The initial encoding mirror follows the setting's front-mirror flag only when starting
        // on the front camera. For example, front camera with mirror true gives true, while back
        // camera gives false regardless of the flag.
        if (videoStreaming && cameraSetting != null) {
            cameraSetting.setCaptureCameraFrameOnly(true);
            frontCameraMirror = cameraSetting.isFrontCameraMirror();
            if (cameraSetting.getCameraFacingId() == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
                encodingMirror = frontCameraMirror;
            } else {
                encodingMirror = false;
            }
            streamingManager.setStreamingPreviewCallback(this);
        }

        // A missing audio setting is replaced by a default one with Bluetooth SCO turned off.
        if (audioSetting == null) {
            audioSetting = new MicrophoneStreamingSetting();
            audioSetting.setBluetoothSCOEnabled(false);
        }
        // Capture audio frames only
        audioSetting.setCaptureAudioFrameOnly(true);
        // Registered in both modes, so an audio-only manager still forwards microphone data.
        streamingManager.setAudioSourceCallback(this);

        return streamingManager.prepare(cameraSetting, audioSetting, watermarkSetting, null);
    }

    /**
     * Joining is asynchronous. conferenceStarted flips only in the success callback, so frames
     * captured before then are not forwarded, and a failure leaves the flag unchanged. The
     * callback is invoked without a null check.
     */
    public void startConference(String roomToken,
                                String roomName,
                                String userId,
                                final RTCStartConferenceCallback callback) {
        RTCLogger.logger.info(TAG, "startConference...");

        rtcEngine.joinRoom(roomToken, roomName, userId, new MeetingSession.JoinRoomListener() {
            @Override
            public void onJoinRoomSuccess() {
                RTCLogger.logger.info(TAG, "onJoinRoomSuccess success !");
                conferenceStarted = true;
                callback.onStartConferenceSuccess();
            }

            @Override
            public void onJoinRoomError(int err) {
                RTCLogger.logger.error(TAG, "onJoinRoomFailed: " + err);
                callback.onStartConferenceFailed(err);
            }
        });
    }

    /**
     * Unlike the other overload, it first checks that the engine is initialized and reports the
     * failure synchronously through the callback, without attempting to join.
     */
    public void startConference(String roomToken,
                                String roomName,
                                int bizType,
                                String token,
                                String userId,
                                final RTCStartConferenceCallback callback) {
        RTCLogger.logger.info(TAG, "startConference...");
        if (!MeetingSession.isEngineInitialized()) {
            // engine has not been initialized
            callback.onStartConferenceFailed(-4);
            return;
        }

        rtcEngine.joinRoomWithAppKey(roomToken, roomName, bizType, token, userId, new MeetingSession.JoinRoomListener() {
            @Override
            public void onJoinRoomSuccess() {
                RTCLogger.logger.info(TAG, "onJoinRoomSuccess success !");
                conferenceStarted = true;
                callback.onStartConferenceSuccess();
            }

            @Override
            public void onJoinRoomError(int err) {
                RTCLogger.logger.error(TAG, "onJoinRoomFailed: " + err);
                callback.onStartConferenceFailed(err);
            }
        });
    }

    /**
     * Guarded by audioCaptureStarted, so repeated calls start the microphone only once.
     */
    public void startAudioCapture() {
        RTCLogger.logger.info(TAG, "startAudioCapture");
        if (!audioCaptureStarted) {
            streamingManager.startMicrophoneRecording();
            audioCaptureStarted = true;
        }
    }

    public void stopAudioCapture() {
        RTCLogger.logger.info(TAG, "stopAudioCapture");
        if (audioCaptureStarted) {
            streamingManager.stopMicrophoneRecording();
            audioCaptureStarted = false;
        }
    }

    /**
     * Resuming the manager opens the camera; cameraReady is set later, when the READY state
     * arrives in onStateChanged.
     */
    public void startVideoCapture() {
        RTCLogger.logger.info(TAG, "startVideoCapture");
        if (!videoCaptureStarted) {
            streamingManager.resume();
            videoCaptureStarted = true;
        }
    }

    public void stopVideoCapture() {
        RTCLogger.logger.info(TAG, "stopVideoCapture");

        // Cleared even if capture was never started, so captureFrame keeps failing until the next
        // READY state.
        cameraReady = false;

        if (videoCaptureStarted) {
            streamingManager.pause();
            videoCaptureStarted = false;
        }
    }

    /**
     * The flag is cleared right after leaving the room, so frames arriving from then on are
     * dropped in the capture callbacks.
     */
    public void stopConference() {
        RTCLogger.logger.info(TAG, "stopConference...");

        rtcEngine.stopRTCStreaming();
        rtcEngine.leaveRoom();
        conferenceStarted = false;
    }

    public void pauseConference() {
        rtcEngine.pauseConference();
    }

    public void resumeConference() {
        rtcEngine.resumeConference();
    }

    /**
     * Capture is stopped through the guarded stop methods before the streaming manager and engine
     * are destroyed.
     */
    public void destroy() {
        RTCLogger.logger.info(TAG, "destroy");
        stopVideoCapture();
        stopAudioCapture();

        streamingManager.destroy();
        rtcEngine.destroy();
    }

    public void notifyActivityOrientationChanged() {
        streamingManager.notifyActivityOrientationChanged();
    }

    /**
     * MIC is muted on the capture side at any time; SPEAKER is applied only during a conference
     * and is otherwise ignored without error. unMute mirrors this.
     */
    public void mute(RTCAudioSource source) {
        RTCLogger.logger.info(TAG, "mute audioSource : " + source);
        switch (source) {
            case MIC:
                streamingManager.mute(true);
                break;
            case SPEAKER:
                if (conferenceStarted) {
                    rtcEngine.setSpeakerMuted(true);
                }
                break;
            default:
                break;
        }
    }

    public void unMute(RTCAudioSource source) {
        RTCLogger.logger.info(TAG, "unmute audioSource : " + source);
        switch (source) {
            case MIC:
                streamingManager.mute(false);
                break;
            case SPEAKER:
                if (conferenceStarted) {
                    rtcEngine.setSpeakerMuted(false);
                }
                break;
            default:
                break;
        }
    }

    public boolean isSpeakerMuted() {
        return rtcEngine.isSpeakerMuted();
    }

    public List<String> getParticipants() {
        return rtcEngine.getJoinedUserIds();
    }

    public int getParticipantsCount() {
        return rtcEngine.getJoinedUserCount();
    }

    public boolean subscribeRemoteVideo(String targetUserId) {
        RTCLogger.logger.info(TAG, "subscribeRemoteVideo: " + targetUserId);
        return rtcEngine.subscribeRemoteVideo(targetUserId);
    }

    public boolean unsubscribeRemoteVideo(String targetUserId) {
        RTCLogger.logger.info(TAG, "unsubscribeRemoteVideo: " + targetUserId);
        return rtcEngine.unsubscribeRemoteVideo(targetUserId);
    }

    /**
     * Both kickout overloads target the engine's current channel id.
     */
    public boolean kickoutUser(String targetUserId) {
        RTCLogger.logger.info(TAG, "kickoutUser: " + targetUserId);
        return rtcEngine.kickoutUser(rtcEngine.getChannelId(), targetUserId);
    }

    public boolean kickoutUser(int glSurfaceViewId) {
        RTCLogger.logger.info(TAG, "kickoutUser: " + glSurfaceViewId);
        return rtcEngine.kickoutUserByGlSurfaceViewId(rtcEngine.getChannelId(),
                glSurfaceViewId);
    }

    public void setConferenceOptions(RTCConferenceOptions options) {
        RTCLogger.logger.info(TAG, "setConferenceOptions");
        rtcEngine.setConferenceOptions(options);
    }

    public void addRemoteWindow(RTCVideoWindow remoteWindow) {
        rtcEngine.addRemoteWindow(remoteWindow);
    }

    public void setLocalWindowPosition(int x, int y, int width, int height) {
        rtcEngine.setLocalWindowPosition(x, y, width, height);
    }

    /**
     * Swaps two SurfaceViews between their parents, exchanging layout params and inserting each at
     * index 0. For example, with a full-size renderView and a small upper view, renderView takes
     * the small params in the upper parent and is marked as a media overlay. If either view has no
     * parent, only the sizes are logged.
     */
    public void switchRenderView(SurfaceView renderView, SurfaceView upperRenderView) {
        ViewGroup parent = (ViewGroup) renderView.getParent();
        ViewGroup uppperParent = (ViewGroup) upperRenderView.getParent();

        ViewGroup.LayoutParams paramsOfViewToButtom = renderView.getLayoutParams();
        ViewGroup.LayoutParams paramsOfViewToUpper = upperRenderView.getLayoutParams();

        RTCLogger.logger.info(TAG, "switchRenderView paramsOfViewToBottom: w = " + paramsOfViewToButtom.width + "x" + paramsOfViewToButtom.height);
        RTCLogger.logger.info(TAG, "switchRenderView paramsOfViewToUpper: w = " + paramsOfViewToUpper.width + "x" + paramsOfViewToUpper.height);

        if (parent != null && uppperParent != null) {
            parent.removeView(renderView);
            uppperParent.removeView(upperRenderView);

            renderView.setLayoutParams(paramsOfViewToUpper);
            upperRenderView.setLayoutParams(paramsOfViewToButtom);

            parent.addView(upperRenderView, 0);
            uppperParent.addView(renderView, 0);

            renderView.setZOrderMediaOverlay(true);
            upperRenderView.setZOrderMediaOverlay(false);
        }
    }

    public void setRTCStreamStatsCallback(RTCStreamStatsCallback callback) {
        rtcEngine.setStreamStatsCallback(callback);
    }

    public boolean isAudioCaptureStarted() {
        return audioCaptureStarted;
    }

    public boolean isVideoCaptureStarted() {
        return videoCaptureStarted;
    }

    public boolean isConferenceStarted() {
        return conferenceStarted;
    }

    /**
     * On success, the facing and encoding mirror are recomputed as in prepare, which overwrites
     * any value set through setEncodingMirror. On failure, both stay as they were.
     */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        RTCLogger.logger.info(TAG, "switchCamera " + id);
        if (streamingManager.switchCamera(id)) {
            cameraFacingId = id;
            if (id == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
                encodingMirror = frontCameraMirror;
            } else {
                encodingMirror = false;
            }
            return true;
        } else {
            RTCLogger.logger.error(TAG, "failed to switch camera !");
            return false;
        }
    }

    public boolean turnLightOn() {
        return streamingManager.turnLightOn();
    }

    public boolean turnLightOff() {
        return streamingManager.turnLightOff();
    }

    public boolean isZoomSupported() {
        return streamingManager.isZoomSupported();
    }

    public int getZoom() {
        return streamingManager.getZoom();
    }

    public void setZoomValue(int value) {
        streamingManager.setZoomValue(value);
    }

    public int getMinExposureCompensation() {
        return streamingManager.getMinExposureCompensation();
    }

    public int getMaxExposureCompensation() {
        return streamingManager.getMaxExposureCompensation();
    }

    public void setExposureCompensation(int value) {
        streamingManager.setExposureCompensation(value);
    }

    public void setFocusAreaIndicator(ViewGroup rotateLayout, View indicator) {
        streamingManager.setFocusAreaIndicator(rotateLayout, indicator);
    }

    public void doSingleTapUp(int x, int y) {
        streamingManager.doSingleTapUp(x, y);
    }

    public int getMaxZoom() {
        return streamingManager.getMaxZoom();
    }

    /**
     * Affects only the local preview through the streaming manager; the outgoing mirror is
     * controlled separately by setEncodingMirror.
     */
    public boolean setPreviewMirror(boolean mirror) {
        RTCLogger.logger.info(TAG, "setPreviewMirror: " + mirror);
        return streamingManager.setPreviewMirror(mirror);
    }

    /**
     * Only updates the flag that onPreviewFrame reads for the next frames, so it always returns
     * true; switchCamera may overwrite it later.
     */
    public boolean setEncodingMirror(boolean mirror) {
        RTCLogger.logger.info(TAG, "setEncodingMirror: " + mirror);
        encodingMirror = mirror;
        return true;
    }

    public int publishLocalVideo() {
        RTCLogger.logger.info(TAG, "publishLocalVideo");
        return rtcEngine.startLocalVideoPublish();
    }

    public int publishLocalAudio() {
        RTCLogger.logger.info(TAG, "publishLocalAudio");
        return rtcEngine.startLocalAudioPublish();
    }

    public int unpublishLocalVideo() {
        RTCLogger.logger.info(TAG, "unpublishLocalVideo");
        return rtcEngine.stopLocalVideoPublish();
    }

    public int unpublishLocalAudio() {
        RTCLogger.logger.info(TAG, "unpublishLocalAudio");
        return rtcEngine.stopLocalAudioPublish();
    }

    /**
     * Does not capture immediately. It queues a request on the frame capturer, which completes it
     * from a subsequent preview frame fed in by onPreviewFrame.
     */
    public void captureFrame(RTCFrameCapturedCallback callback) {
        RTCLogger.logger.info(TAG, "captureFrame");
        if (!cameraReady) {
            // camera is not ready yet
            callback.onFrameCaptureFailed(1);
            return;
        }
        if (frameCapturer.isCapturePending()) {
            // a capture request is still pending
            callback.onFrameCaptureFailed(2);
        } else {
            frameCapturer.requestCapture(true, callback);
        }
    }

    /**
     * Toggles native logging, the engine's log level and the per-frame debug logging together.
     */
    public void setDebugLoggingEnabled(boolean enabled) {
        streamingManager.setNativeLoggingEnabled(enabled);
        if (enabled) {
            rtcEngine.setLogLevel(2);
        } else {
            rtcEngine.setLogLevel(4);
        }
        debugLoggingEnabled = enabled;
    }

    /**
     * Translates capture states into conference states for the listener; IOERROR, DISCONNECTED and
     * any other state are ignored.
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        RTCLogger.logger.info(TAG, "onStateChanged: " + streamingState);

        switch (streamingState) {
            case READY:
                // The facing is taken from the setting at READY, so it is known even if
                // switchCamera was never called.
                if (videoStreaming && cameraSetting != null) {
                    cameraFacingId = cameraSetting.getCameraFacingId();
                }
                cameraReady = true;
                if (stateChangedListener != null) {
                    stateChangedListener.onConferenceStateChanged(RTCConferenceState.READY, 0);
                }
                break;
            case OPEN_CAMERA_FAIL:
                if (stateChangedListener != null) {
                    stateChangedListener.onConferenceStateChanged(RTCConferenceState.OPEN_CAMERA_FAIL, 0);
                }
                break;
            case AUDIO_RECORDING_FAIL:
                if (stateChangedListener != null) {
                    stateChangedListener.onConferenceStateChanged(RTCConferenceState.AUDIO_RECORDING_FAIL, 0);
                }
                break;
            case IOERROR:
                break;
            case DISCONNECTED:
            default:
                break;
        }
    }

    /**
     * Delegates preview size choice to the optional listener, or returns null without one.
     */
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        if (cameraParamSelectListener != null) {
            return cameraParamSelectListener.onPreviewSizeSelected(list);
        } else {
            return null;
        }
    }

    /**
     * Always returns -1 without inspecting the list.
     */
    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        return false;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    /**
     * Runs for each camera frame. The frame is logged on size change, given to the user callback
     * and the frame capturer, and fed to the engine only during a conference. Returns true exactly
     * when the engine received the frame.
     */
    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int degree, int fmt, long tsInNanoTime) {
        if (previewWidth != width || previewHeight != height) {
            RTCLogger.logger.info(TAG, "onPreviewFrame " + width + " x " + height + ", " + degree + ", " + fmt);
            previewWidth = width;
            previewHeight = height;
        }

        if (previewCallback != null) {
            previewCallback.onPreviewFrame(data, width, height, degree, fmt, tsInNanoTime);
        }

        frameCapturer.inputPreviewFrame(data, width, height, degree, fmt);

        if (debugLoggingEnabled) {
            RTCLogger.logger.debug(TAG, "input video " + width + " x " + height + ", " + degree + ", " + fmt + ", timestamp = " + tsInNanoTime);
        }

        if (isConferenceStarted()) {
            // The engine is told the layout as an int flag: 1 for NV21 input and 0 for any other
            // format.
            int nv21inputY = 0;
            if (fmt == PLFourCC.FOURCC_NV21) {
                nv21inputY = 1;
            }


            // For the front camera the flag passed is the inverse of encodingMirror. Front with
            // encodingMirror true gives false, front with false gives true, and back with the
            // default false gives false.
            boolean mirror = false;
            if (cameraFacingId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
                mirror = !isEncodingMirror();
            } else {
                mirror = isEncodingMirror();
            }

            // The whole array length is passed as the frame size along with the nanosecond
            // timestamp.
            rtcEngine.inputVideoFrame(data, data.length, width, height, degree, mirror, nv21inputY, tsInNanoTime);
            return true;
        }

        return false;
    }

    private boolean isEncodingMirror() {
        return encodingMirror;
    }

    /**
     * The user callback runs before the copy, so it sees the buffer at its incoming position;
     * reading from it there moves the position the copy starts from.
     */
    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int size, long timestamp, boolean eof) {

        if (audioSourceCallback != null) {
            audioSourceCallback.onAudioSourceAvailable(byteBuffer, size, timestamp, eof);
        }

        if (debugLoggingEnabled) {
            RTCLogger.logger.debug(TAG, "input audio timestamp = " + timestamp);
        }

        // Outside a conference, the buffer is passed only to the user callback and is not copied.
        if (!isConferenceStarted()) {
            return;
        }

        // Reallocation happens only when the size differs, so a steady stream of, say, 2048-byte
        // buffers allocates once. The same array is then handed to the engine on every call.
        if (audioBuffer == null || audioBuffer.length != size) {
            audioBuffer = new byte[size];
        }
        byteBuffer.get(audioBuffer, 0, size);
        rtcEngine.inputAudioFrame(audioBuffer, size, timestamp);

        return;
    }
}
