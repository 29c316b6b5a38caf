/*
 * Coordinates a camera and microphone streaming engine with a real-time conference engine, and
 * decides for each captured frame where it goes. The class registers itself as preview,
 * audio-source and state listener of a MediaStreamingManager. While only streaming runs, captured
 * frames go straight to that encoder. While a conference runs, they go into the MeetingSession
 * conference core, whose mixed output comes back through two mix listeners and on to the encoder.
 * The volatile flags streamingStarted, conferenceStarted and sendingEnabled gate each path into
 * the encoder or the conference core. startConference fails with -4 until the conference engine
 * reports it is initialised, and a camera manager's startStreaming fails until the engine reports
 * STARTED.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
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
import com.qiniu.pili.droid.streaming.CameraStreamingSetting.CAMERA_FACING_ID;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;
import com.qiniu.pili.droid.streaming.microphone.AudioMixer;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * This class controls the recording of camera video and microphone audio, and the conference video and audio.
 */
public class RTCMediaStreamingManager implements StreamingPreviewCallback, AudioSourceCallback, StreamingStateChangedListener {
    /**
     * Shared by stopStreaming and the direct audio path in onAudioSourceAvailable, so clearing
     * sendingEnabled cannot interleave with the check-then-push of an audio buffer to the encoder.
     */
    private final Object streamingLock = new Object();

    /**
     * Volatile because the control methods write these flags while the preview, audio and mix
     * callbacks read them. The two started flags say which outputs run; sendingEnabled is the
     * extra gate every frame needs, and teardown resets it to whether the other output still runs.
     */
    private volatile boolean streamingStarted = false;
    private volatile boolean conferenceStarted = false;
    private volatile boolean sendingEnabled = false;
    /**
     * When true, mixed conference audio is zeroed before it reaches the encoder; only mute and
     * unMute with MIXING change it, and only while a conference is started, so stopConference does
     * not reset it.
     */
    private volatile boolean mixAudioMuted = false;
    /**
     * Mirror flag used when frames are pushed out; prepare and switchCamera set it to
     * frontCameraMirror for the front camera and false otherwise, and setEncodingMirror overrides
     * it until the next camera switch.
     */
    private volatile boolean encodingMirror = false;

    /**
     * Fixed by the constructor: false for the audio-only constructors, true for the GLSurfaceView
     * ones; prepare uses it to demand or forbid a camera setting.
     */
    private boolean cameraEnabled = true;
    /**
     * Set when the streaming engine reports STARTED and cleared by stopCapture; captureFrame, and
     * startStreaming on a camera manager, refuse to run while it is false.
     */
    private boolean cameraReady = false;
    private boolean frontCameraMirror = false;
    /**
     * True only after setMixedFrameCallbackEnabled(true) succeeds; while true, both mix listeners
     * hand every mixed frame to mixedFrameCallback and stopStreaming leaves mixing on.
     */
    private boolean mixedFrameCallbackEnabled = false;

    /**
     * Last preview size seen by onPreviewFrame, kept only so a size change is logged once instead
     * of logging every frame.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;

    private MediaStreamingManager streamingManager;
    private MeetingSession conferenceCore;

    /**
     * Null until the STARTED state or a successful switchCamera sets it; while null, every
     * front-camera comparison in the frame paths is false.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID cameraFacing;

    /**
     * Snapshot helper fed raw preview frames by onPreviewFrame, or mixed frames by the video mix
     * listener once conference and streaming both run.
     */
    private RTCFrameCapturer frameCapturer = new RTCFrameCapturer();
    private CameraStreamingSetting cameraSetting;
    private StreamingPreviewCallback streamingPreviewCallback;
    private RTCFrameMixedCallback mixedFrameCallback;
    private AudioSourceCallback audioSourceCallback;
    private StreamingStateChangedListener streamingStateListener;
    private RTCConferenceStateChangedListener conferenceStateListener;

    /**
     * Null until a profile arrives together with a camera setting; setStreamingProfile compares it
     * with each new profile to detect an orientation change.
     */
    private StreamingProfile.ENCODING_ORIENTATION encodingOrientation;

    /**
     * Reused copy target for conference audio; reallocated only when an incoming chunk's size
     * differs from its length.
     */
    private byte[] conferenceAudioBuffer;

    /**
     * Receives mixed video from the conference core; installed only by setMixCallbackEnabled(true)
     * and removed by setMixCallbackEnabled(false).
     */
    private MeetingSession.VideoMixListener videoMixCallback = new MeetingSession.VideoMixListener() {
        @Override
        public void onVideoMixed(byte[] frameData, int width, int height, int rotation, boolean nativeBuffer, int fmt, long pts) {
            // The timestamp is scaled by one million before any use, so 40 becomes 40,000,000.
            pts *= 1000 * 1000;
            // The user callback sees every mixed frame while enabled, even with streaming off; the
            // early return then keeps such frames from the encoder and the frame capturer.
            if (mixedFrameCallback != null && mixedFrameCallbackEnabled) {
                mixedFrameCallback.onVideoFrameMixed(frameData, width, height, fmt, pts);
                if (!isStreamingStarted()) {
                    return;
                }
            }
            // Mixed frames reach the encoder only while streaming is started and sending is
            // enabled. sendingEnabled is cleared during teardown and on disconnect.
            if (!streamingStarted || !sendingEnabled) {
                return;
            }

            RTCLogger.logger.debug("RTCMediaStreaming", "on mix video " + width + " x " + height + ", " + rotation + ", " + fmt + ", pts = " + pts);
            // The conference core's format code 0 maps to I420 and any other value to NV21, so a
            // frame reported with fmt 1 is encoded as NV21.
            if (fmt == 0) {
                fmt = PLFourCC.FOURCC_I420;
            } else {
                fmt = PLFourCC.FOURCC_NV21;
            }
            // Mixed frames feed the frame capturer here because onPreviewFrame stops feeding raw
            // frames while conference and streaming both run.
            frameCapturer.inputFrame(frameData, width, height, rotation, fmt);
            // For mixed frames the rotation is passed as 0, and the mirror argument is just
            // whether the front camera is active rather than encodingMirror.
            streamingManager.inputVideoFrame(frameData, width, height, 0, cameraFacing == CAMERA_FACING_ID.CAMERA_FACING_FRONT, fmt, pts);

        }
    };

    /**
     * Receives mixed audio from the conference core; like the video listener it is installed and
     * removed only by setMixCallbackEnabled.
     */
    private MeetingSession.AudioMixListener audioMixCallback = new MeetingSession.AudioMixListener() {
        @Override
        public void onAudioMixed(byte[] audio, int sampleRate, long pts) {
            // Same one-million scaling of the timestamp as the video listener.
            pts *= 1000 * 1000;
            if (mixedFrameCallback != null && mixedFrameCallbackEnabled) {
                mixedFrameCallback.onAudioFrameMixed(audio, pts);
                if (!isStreamingStarted()) {
                    return;
                }
            }

            // Zeroing runs after the user callback, so that callback still gets the mixed audio
            // while the encoder gets silence; the array is changed in place.
            if (mixAudioMuted) {
                Arrays.fill(audio, (byte) 0);
            }

            // As with video, mixed audio reaches the encoder only while streaming is started and
            // sending is enabled.
            if (streamingStarted && sendingEnabled) {
                RTCLogger.logger.debug("RTCMediaStreaming", "output audio timestamp = " + pts);
                streamingManager.inputAudioFrame(audio, pts, false);
            }
        }
    };

    /**
     * Creates a manager for pure audio streaming.
     *
     * @param context {@link android.content.Context}
     */
    public RTCMediaStreamingManager(Context context) {
        // Audio-only manager using the software audio codec.
        this(context, AVCodecType.SW_AUDIO_CODEC);
    }

    /**
     * Creates a manager for pure audio streaming.
     * Make sure the codec type:HW_AUDIO_CODEC or SW_AUDIO_CODEC
     *
     * @param context   {@link android.content.Context}
     * @param codecType the codec type:HW_AUDIO_CODEC or SW_AUDIO_CODEC
     * @throws IllegalArgumentException if the codec type is not an audio codec type
     */
    public RTCMediaStreamingManager(Context context, AVCodecType codecType) {
        // Only the two audio codec types pass; SW_VIDEO_WITH_SW_AUDIO_CODEC, for example, throws
        // here before any engine is created.
        if (codecType != AVCodecType.HW_AUDIO_CODEC && codecType != AVCodecType.SW_AUDIO_CODEC) {
            throw new IllegalArgumentException("Error, AVCodecType must be HW_AUDIO_CODEC or SW_AUDIO_CODEC in pure audio streaming !");
        }
        cameraEnabled = false;
        // The conference core is built with false here to match cameraEnabled; the camera
        // constructors pass true.
        conferenceCore = new MeetingSession(false);
        streamingManager = new MediaStreamingManager(context, codecType);
        RTCLogger.logger.info("RTCMediaStreaming", "create RTCMediaStreamingManager encodingType = " + codecType);
    }

    /**
     * Creates a manager for camera video and audio streaming, the codec type will be AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC.
     *
     * @param context   {@link android.content.Context}
     * @param glSurface {@link android.opengl.GLSurfaceView}
     */
    public RTCMediaStreamingManager(Context context, GLSurfaceView glSurface) {
        // Camera manager using software video and audio codecs.
        this(context, glSurface, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    /**
     * Creates a manager for camera video and audio streaming.
     * HW_VIDEO_WITH_HW_AUDIO_CODEC and HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC are replaced by HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC.
     *
     * @param context   {@link android.content.Context}
     * @param glSurface {@link android.opengl.GLSurfaceView}
     * @param codecType the codec type
     * @throws IllegalArgumentException if glSurface is null
     */
    public RTCMediaStreamingManager(Context context, GLSurfaceView glSurface, AVCodecType codecType) {
        if (glSurface == null) {
            throw new IllegalArgumentException("Error, GLSurfaceView Cannot be null!");
        }
        // Both hardware variants named here become the YUV-input variant before the streaming
        // engine is created; every other codec type passes through unchanged.
        if (codecType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC || codecType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            codecType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }
        cameraEnabled = true;
        // Built with true to match cameraEnabled, as in the audio-only constructor's false.
        conferenceCore = new MeetingSession(true);
        streamingManager = new MediaStreamingManager(context, glSurface, codecType);
        RTCLogger.logger.info("RTCMediaStreaming", "create RTCMediaStreamingManager encodingType = " + codecType);
    }

    /**
     * Creates a manager for camera video and audio streaming, the codec type will be AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC.
     *
     * @param context         {@link android.content.Context}
     * @param aspectFrameLayout {@link com.qiniu.pili.droid.streaming.widget.AspectFrameLayout}
     * @param glSurface       {@link android.opengl.GLSurfaceView}
     */
    @Deprecated
    public RTCMediaStreamingManager(Context context, AspectFrameLayout aspectFrameLayout, GLSurfaceView glSurface) {
        // Deprecated form that also hands an AspectFrameLayout to the streaming engine, with the
        // software codec pair.
        this(context, aspectFrameLayout, glSurface, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    /**
     * Creates a manager for camera video and audio streaming.
     * HW_VIDEO_WITH_HW_AUDIO_CODEC and HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC are replaced by HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC.
     *
     * @param context         {@link android.content.Context}
     * @param aspectFrameLayout {@link com.qiniu.pili.droid.streaming.widget.AspectFrameLayout}
     * @param glSurface       {@link android.opengl.GLSurfaceView}
     * @param codecType       the codec type
     * @throws IllegalArgumentException if glSurface is null
     */
    @Deprecated
    public RTCMediaStreamingManager(Context context, AspectFrameLayout aspectFrameLayout, GLSurfaceView glSurface, AVCodecType codecType) {
        // Same null check and codec substitution as the GLSurfaceView constructor; only the
        // streaming engine receives the extra layout.
        if (glSurface == null) {
            throw new IllegalArgumentException("Error, GLSurfaceView Cannot be null!");
        }
        if (codecType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC || codecType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            codecType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }
        cameraEnabled = true;
        conferenceCore = new MeetingSession(true);
        streamingManager = new MediaStreamingManager(context, aspectFrameLayout, glSurface, codecType);
        RTCLogger.logger.info("RTCMediaStreaming", "create RTCMediaStreamingManager encodingType = " + codecType);
    }

    /**
     * Initializes the streaming environment and the conference engine.
     */
    public static int init(Context context, String appId, String appKey, int region, String userId) {
        // Delegates with a null device.
        return init(context, appId, appKey, region, userId, null);
    }

    /**
     * Initializes the streaming environment and the conference engine.
     */
    public static int init(Context context, String appId, String appKey, int region, String userId, String device) {
        RTCLogger.logger.info("RTCMediaStreaming", "init");
        // The streaming environment is set up with the application context before the conference
        // SDK, and the SDK's result code is returned unchanged.
        StreamingEnv.init(context.getApplicationContext());
        return MeetingSession.initSDK(context, appId, appKey, region, userId, device);
    }

    public static int init(Context context, int region) {
        // Switches to the application context and passes a null device.
        return init(context.getApplicationContext(), region, null);
    }

    public static int init(Context context, int region, String device) {
        // Forwards fixed app id and key strings and an empty user id to the full overload.
        return init(context, "YOUR_APP_KEY", "YOUR_APP_SECRET", region, "", device);
    }

    public static void deinit() {
        RTCLogger.logger.info("RTCMediaStreaming", "deinit");
        // Releases the conference SDK set up by init; no call is made into the streaming
        // environment.
        MeetingSession.uninitSDK();
    }

    /**
     * @param profile The selected streaming profile.
     * @throws IllegalArgumentException if profile is null
     */
    public void setStreamingProfile(StreamingProfile profile) {
        RTCLogger.logger.info("RTCMediaStreaming", "setStreamingProfile");
        // A null profile throws before any state is touched.
        if (profile == null) {
            throw new IllegalArgumentException("Illegal profile:" + profile);
        }
        // encodingOrientation starts null, so the first profile counts as a change whenever its
        // orientation is non-null.
        boolean orientationChanged = encodingOrientation != profile.getEncodingOrientation();
        // A new orientation is refused while either output runs, and the whole profile is dropped,
        // not only its orientation.
        if (orientationChanged && (streamingStarted || conferenceStarted)) {
            RTCLogger.logger.warning("RTCMediaStreaming", "can not change orientation when streaming or conference started!!!");
            return;
        }
        // The mix canvas is resized only when a camera setting exists; otherwise the orientation
        // is not recorded and the profile still goes to the streaming engine.
        if (orientationChanged && cameraSetting != null) {
            encodingOrientation = profile.getEncodingOrientation();
            StreamingProfile.VideoEncodingSize videoEncodingSize = profile.getVideoEncodingSize(cameraSetting.getPrvSizeRatio());
            // LAND puts the longer edge across and any other orientation puts it down: an encoding
            // size of 640x480 yields 640x480 for LAND and 480x640 otherwise.
            if (encodingOrientation == StreamingProfile.ENCODING_ORIENTATION.LAND) {
                conferenceCore.setMixVideoSize(Math.max(videoEncodingSize.width, videoEncodingSize.height), Math.min(videoEncodingSize.width, videoEncodingSize.height));
            } else {
                conferenceCore.setMixVideoSize(Math.min(videoEncodingSize.width, videoEncodingSize.height), Math.max(videoEncodingSize.width, videoEncodingSize.height));
            }
        }
        // Reached both on an accepted orientation change and when the orientation did not change.
        streamingManager.setStreamingProfile(profile);
    }

    /**
     * @param settings       Configure camera camcorder settings.
     * @param microphoneSetting Configure microphone camcorder settings.
     * @return True if the setting is successful, or false.
     */
    public boolean prepare(CameraStreamingSetting settings, MicrophoneStreamingSetting microphoneSetting) {
        // Camera and microphone settings without watermark or profile.
        return prepare(settings, microphoneSetting, null, null);
    }

    /**
     * @param settings       Configure camera camcorder settings.
     * @param microphoneSetting Configure microphone camcorder settings.
     * @param profile        Configure streaming profile.
     * @return True if the setting is successful, or false.
     */
    public boolean prepare(CameraStreamingSetting settings, MicrophoneStreamingSetting microphoneSetting, StreamingProfile profile) {
        // Camera and microphone settings with a profile but no watermark.
        return prepare(settings, microphoneSetting, null, profile);
    }

    /**
     * @param microphoneSetting Configure microphone camcorder settings.
     * @return True if the setting is successful, or false.
     */
    public boolean prepare(MicrophoneStreamingSetting microphoneSetting) {
        // Audio-only preparation; a camera manager throws here because its camera setting is null.
        return prepare(null, microphoneSetting, null, null);
    }

    /**
     * @param microphoneSetting Configure microphone camcorder settings.
     * @param profile        Configure streaming profile.
     * @return True if the setting is successful, or false.
     */
    public boolean prepare(MicrophoneStreamingSetting microphoneSetting, StreamingProfile profile) {
        // Audio-only preparation with a profile.
        return prepare(null, microphoneSetting, null, profile);
    }

    /**
     * @param cameraSetting     Configure camera streaming settings.
     * @param microphoneSetting Configure microphone camcorder settings.
     * @param watermarkSetting  Configure water mark settings.
     * @param profile           Configure streaming profile.
     * @return True if the setting is successful, or false.
     */
    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting, WatermarkSetting watermarkSetting, StreamingProfile profile) {
        RTCLogger.logger.info("RTCMediaStreaming", "prepare");
        // Camera presence must match the constructor: camera managers need a camera setting and
        // audio-only managers must not get one, each mismatch throwing IllegalArgumentException.
        if (cameraEnabled && cameraSetting == null) {
            throw new IllegalArgumentException("CameraStreamingSetting can't be NULL !");
        }
        if (!cameraEnabled && cameraSetting != null) {
            throw new IllegalArgumentException("Pure audio streaming can not set CameraStreamingSetting !");
        }
        // Registered before preparing, so STARTED can set cameraReady and be forwarded to the
        // user's listener.
        streamingManager.setStreamingStateListener(this);
        this.cameraSetting = cameraSetting;
        if (cameraEnabled && cameraSetting != null) { // video capture enabled
            // Capture-only mode is set and this class registers as preview callback, so
            // onPreviewFrame receives each frame and decides between the encoder, the conference
            // core or neither.
            cameraSetting.setCaptureCameraFrameOnly(true);
            // Kept so switchCamera can restore the front camera's mirror setting each time it
            // returns.
            frontCameraMirror = cameraSetting.isFrontCameraMirror();
            if (cameraSetting.getCameraFacingId() == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
                encodingMirror = frontCameraMirror;
            } else {
                encodingMirror = false;
            }
            streamingManager.setStreamingPreviewCallback(this);
        }
        // Without a microphone setting a default one is built with Bluetooth SCO turned off.
        if (microphoneSetting == null) {
            microphoneSetting = new MicrophoneStreamingSetting();
            microphoneSetting.setBluetoothSCOEnabled(false);
        }
        // Audio is handled the same way: onAudioSourceAvailable, registered just below, routes
        // every buffer.
        microphoneSetting.setCaptureAudioFrameOnly(true);
        streamingManager.setAudioSourceCallback(this);
        // Sizes the mix canvas from the profile as setStreamingProfile does; without a profile or
        // camera setting encodingOrientation stays null.
        if (profile != null && cameraSetting != null) {
            encodingOrientation = profile.getEncodingOrientation();
            StreamingProfile.VideoEncodingSize videoEncodingSize = profile.getVideoEncodingSize(cameraSetting.getPrvSizeRatio());
            if (encodingOrientation == StreamingProfile.ENCODING_ORIENTATION.LAND) {
                conferenceCore.setMixVideoSize(Math.max(videoEncodingSize.width, videoEncodingSize.height), Math.min(videoEncodingSize.width, videoEncodingSize.height));
            } else {
                conferenceCore.setMixVideoSize(Math.min(videoEncodingSize.width, videoEncodingSize.height), Math.max(videoEncodingSize.width, videoEncodingSize.height));
            }
        }
        // Returns the streaming engine's result; the listeners registered above stay in place even
        // when it fails.
        return streamingManager.prepare(cameraSetting, microphoneSetting, watermarkSetting, profile);
    }

    /**
     * 加入频道
     *
     * @param roomName 房间名
     * @param userId   用户ID
     * @param token    加入频道鉴权token
     */
    public void startConference(String roomName, String userId, String token, final RTCStartConferenceCallback callback) {
        RTCLogger.logger.info("RTCMediaStreaming", "joinRoom...");
        // Without an initialised engine the callback gets failure code -4 at once and no room is
        // joined.
        if (!MeetingSession.isEngineInitialized()) {
            notifyConferenceResult(callback, -4);
            return;
        }

        // The outcome arrives through the listener: on success the media side starts, and if that
        // fails the room is left again; a join error code goes straight to the callback.
        conferenceCore.joinRoom(roomName, userId, token, new MeetingSession.JoinRoomListener() {
            @Override
            public void onJoinRoomSuccess() {
                if (!startConferenceInternal(callback)) {
                    conferenceCore.leaveRoom();
                }
            }

            @Override
            public void onJoinRoomError(int error) {
                notifyConferenceResult(callback, error);
            }
        });
    }

    public void startConference(String appKey, String userId, int streamMode, String token, String reservedInfo, final RTCStartConferenceCallback callback) {
        RTCLogger.logger.info("RTCMediaStreaming", "startConference...");
        if (!MeetingSession.isEngineInitialized()) {
            notifyConferenceResult(callback, -4);
            return;
        }

        // Same flow as the room-name overload, but the join uses an app key, stream mode and
        // reserved info.
        conferenceCore.joinRoomWithAppKey(appKey, userId, streamMode, token, reservedInfo, new MeetingSession.JoinRoomListener() {
            @Override
            public void onJoinRoomSuccess() {
                if (!startConferenceInternal(callback)) {
                    conferenceCore.leaveRoom();
                }
            }

            @Override
            public void onJoinRoomError(int error) {
                notifyConferenceResult(callback, error);
            }
        });
    }

    /**
     * 推流连麦
     */
    public boolean startStreaming() {
        RTCLogger.logger.info("RTCMediaStreaming", "startStreaming...");
        // A camera manager waits for the STARTED state, which sets cameraReady; audio-only
        // managers skip this check.
        if (cameraEnabled && !cameraReady) {
            RTCLogger.logger.warning("RTCMediaStreaming", "camera not ready.");
            return false;
        }

        // The encoder must start before any flag changes, so a failure here leaves the manager
        // exactly as it was.
        if (!streamingManager.startStreaming()) {
            RTCLogger.logger.warning("RTCMediaStreaming", "failed to startStreaming ! ");
            return false;
        }

        int ret;
        // With a conference already running, mixed output must be switched on so it can reach the
        // encoder; if that fails the encoder is stopped again and nothing is marked started.
        if (conferenceStarted && (ret = setMixCallbackEnabled(true)) != 0) {
            RTCLogger.logger.warning("RTCMediaStreaming", "setMixCallbackEnabled failed: " + ret);
            streamingManager.stopStreaming();
            return false;
        }

        // Flags are set only after every step succeeded; this also turns sending back on after a
        // disconnect cleared it.
        streamingStarted = true;
        sendingEnabled = true;

        RTCLogger.logger.info("RTCMediaStreaming", "startStreaming success !");
        return true;
    }

    public void captureFrame(RTCFrameCapturedCallback callback) {
        RTCLogger.logger.info("RTCMediaStreaming", "captureFrame");
        // Code 1 means the camera has not reported STARTED and code 2 that a capture is already
        // pending; both go to the callback before returning.
        if (!cameraReady) {
            callback.onFrameCaptureFailed(1);
            return;
        }
        if (frameCapturer.isBusy()) {
            callback.onFrameCaptureFailed(2);
            return;
        }
        // The request is left with frameCapturer, which is fed by onPreviewFrame or the video mix
        // listener depending on which outputs run.
        frameCapturer.requestCapture(true, callback);
    }

    /**
     * Returns the conference core's result for subscribing to that user's video.
     */
    public boolean subscribeVideoStream(String uid) {
        return conferenceCore.subscribeRemoteVideo(uid);
    }

    /**
     * Returns the conference core's result for unsubscribing from that user's video.
     */
    public boolean unsubscribeVideoStream(String uid) {
        return conferenceCore.unsubscribeRemoteVideo(uid);
    }

    /**
     * 相机开始捕获
     */
    public boolean startCapture() {
        RTCLogger.logger.info("RTCMediaStreaming", "startCapture...");
        // Microphone recording starts before the engine resumes and is left running even when
        // resume fails.
        streamingManager.startMicrophoneRecording();
        if (streamingManager.resume()) {
            RTCLogger.logger.info("RTCMediaStreaming", "startCapture success !");
            return true;
        }
        RTCLogger.logger.info("RTCMediaStreaming", "startCapture failed !");
        return false;
    }

    /**
     * 挂断回话
     */
    public void stopConference() {
        RTCLogger.logger.info("RTCMediaStreaming", "stopConference...");
        // Sending is cleared first, so no frame path pushes into the conference core while it
        // shuts down.
        sendingEnabled = false;
        // Mix output is switched off before RTC streaming stops and the room is left, so both mix
        // listeners are removed first.
        if (conferenceStarted) {
            setMixCallbackEnabled(false);//控制视频合流回调
            conferenceCore.stopRTCStreaming();//停止RTC连麦
            conferenceCore.leaveRoom();//离开音视频房间
        }
        conferenceStarted = false;
        // Sending comes back only if local streaming still runs, and frames then go straight to
        // the encoder again.
        sendingEnabled = streamingStarted;
        RTCLogger.logger.info("RTCMediaStreaming", "stopConference success !");
    }

    public void doSingleTapUp(int x, int y) {
        // Passes the tap position to the streaming engine.
        streamingManager.doSingleTapUp(x, y);
    }

    /**
     * 停止推流并结束捕获
     */
    public void stopCapture() {
        RTCLogger.logger.info("RTCMediaStreaming", "stopCapture...");
        // Streaming stops before the engine pauses and the microphone stops; clearing cameraReady
        // makes startStreaming and captureFrame wait for the next STARTED state.
        stopStreaming();
        streamingManager.pause();
        streamingManager.stopMicrophoneRecording();
        cameraReady = false;
        RTCLogger.logger.info("RTCMediaStreaming", "stopCapture success !");
    }

    /**
     * 停止推流连麦
     *
     * @return always true
     */
    public boolean stopStreaming() {
        RTCLogger.logger.info("RTCMediaStreaming", "stopStreaming...");
        // The encoder is stopped before sending is cleared.
        streamingManager.stopStreaming();
        // Taking streamingLock waits for any audio buffer the direct path in
        // onAudioSourceAvailable is already pushing.
        synchronized (streamingLock) {
            sendingEnabled = false;
        }
        // Mixing stays on while the user's mixed-frame callback is enabled, which still receives it.
        if (!mixedFrameCallbackEnabled) {
            setMixCallbackEnabled(false);
        }
        // With streaming off, sending stays on only while a conference runs, so local frames keep
        // flowing to the conference core.
        streamingStarted = false;
        sendingEnabled = conferenceStarted;
        RTCLogger.logger.info("RTCMediaStreaming", "stopStreaming success !");
        return true;
    }

    /**
     * 摄像头切换
     *
     * @return True means switching camera successfully.
     */
    public boolean switchCamera(CAMERA_FACING_ID facingId) {
        RTCLogger.logger.info("RTCMediaStreaming", "switchCamera " + facingId);
        boolean ret = streamingManager.switchCamera(facingId);
        // On failure cameraFacing and the mirror flag keep their old values.
        if (!ret) {
            RTCLogger.logger.warning("RTCMediaStreaming", "failed to switch camera !");
            return false;
        } else {
            cameraFacing = facingId;
            // A switch overwrites any value from setEncodingMirror: the front camera restores
            // frontCameraMirror and every other facing gives false.
            if (facingId == CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
                encodingMirror = frontCameraMirror;
            } else {
                encodingMirror = false;
            }
        }
        return true;
    }

    /**
     * 调整视频码率
     *
     * @param frameBPSLevel the video bitrate
     */
    public boolean adjustVideoBitrate(int frameBPSLevel) {
        // Returns the streaming engine's result unchanged.
        return streamingManager.adjustVideoBitrate(frameBPSLevel);
    }

    /**
     * 通知Activity方向变化
     */
    public void notifyActivityOrientationChanged() {
        // Passes the orientation change on to the streaming engine.
        streamingManager.notifyActivityOrientationChanged();
    }

    /**
     * destroy
     *
     * @note Releases the streaming and conference resources.
     */
    public void destroy() {
        RTCLogger.logger.info("RTCMediaStreaming", "destroy");
        // The streaming engine is destroyed before the conference core; none of the flags are
        // reset.
        streamingManager.destroy();
        conferenceCore.destroy();
    }

    /**
     * mute speaker or local audio preview
     *
     * @param audioSource audioSource to mute
     */
    public void mute(RTCAudioSource audioSource) {
        RTCLogger.logger.info("RTCMediaStreaming", "mute audioSource : " + audioSource);
        // A null source throws NullPointerException from the switch. SPEAKER and MIXING are
        // ignored unless a conference runs, while LOCAL always reaches the streaming engine.
        switch (audioSource) {
            case SPEAKER:
                if (conferenceStarted) {
                    conferenceCore.setSpeakerMuted(true);
                }
                break;
            case MIXING:
                if (conferenceStarted) {
                    // Affects only mixed audio passing through the audio mix listener, not audio
                    // sent into the conference.
                    mixAudioMuted = true;
                }
                break;
            case LOCAL:
                streamingManager.mute(true);
                break;
        }
    }

    /**
     * unmute speaker or local audio preview
     *
     * @param audioSource audioSource to unmute
     */
    public void unMute(RTCAudioSource audioSource) {
        // Mirrors mute, including that SPEAKER and MIXING are ignored without a running
        // conference.
        RTCLogger.logger.info("RTCMediaStreaming", "unmute audioSource : " + audioSource);
        switch (audioSource) {
            case SPEAKER:
                if (conferenceStarted) {
                    conferenceCore.setSpeakerMuted(false);
                }
                break;
            case MIXING:
                if (conferenceStarted) {
                    mixAudioMuted = false;
                }
                break;
            case LOCAL:
                streamingManager.mute(false);
                break;
        }
    }

    /**
     * 设置连麦的预览窗口
     *
     * @param textureLeft   preview window left
     * @param textureTop    preview window top
     * @param textureRight  preview window right
     * @param textureBottom preview window bottom
     */
    public void setRemoteWindowPosition(RTCVideoWindow remoteWindow, float textureLeft, float textureTop, float textureRight, float textureBottom) {
        // Java picks the overload by argument types: float arguments such as 0.5f select this
        // relative form, int arguments such as 100 the absolute one below.
        conferenceCore.setRemoteWindowRelativeOverlayRect(remoteWindow, textureLeft, textureTop, textureRight, textureBottom);
    }

    /**
     * 设置连麦的预览窗口
     *
     * @param textureLeft   preview window left
     * @param textureTop    preview window top
     * @param textureRight  preview window right
     * @param textureBottom preview window bottom
     */
    public void setRemoteWindowPosition(RTCVideoWindow remoteWindow, int textureLeft, int textureTop, int textureRight, int textureBottom) {
        // Absolute pixel form of the remote window position.
        conferenceCore.setRemoteWindowAbsoluteOverlayRect(remoteWindow, textureLeft, textureTop, textureRight, textureBottom);
    }

    /**
     * 设置prev本地预览窗口
     *
     * @param textureLeft   preview window left
     * @param textureTop    preview window top
     * @param textureRight  preview window right
     * @param textureBottom preview window bottom
     */
    public void setLocalWindowPosition(int textureLeft, int textureTop, int textureRight, int textureBottom) {
        // Sets where the local preview sits on the conference core's canvas.
        conferenceCore.setLocalWindowPosition(textureLeft, textureTop, textureRight, textureBottom);
    }

    /**
     * switch the remote and local previewWindow
     *
     * @param localSurface  surfaceView which preview the local camera data
     * @param remoteSurface surfaceView which preview the remote server data
     */
    public void switchRenderView(SurfaceView localSurface, SurfaceView remoteSurface) {

        ViewGroup localGroup = (ViewGroup) localSurface.getParent();
        ViewGroup remoteGroup = (ViewGroup) remoteSurface.getParent();

        ViewGroup.LayoutParams localLayout = localSurface.getLayoutParams();
        ViewGroup.LayoutParams remoteLayout = remoteSurface.getLayoutParams();

        RTCLogger.logger.info("RTCMediaStreaming", "switchRenderView paramsOfViewToBottom: w = " + localLayout.width + "x" + localLayout.height);
        RTCLogger.logger.info("RTCMediaStreaming", "switchRenderView paramsOfViewToUpper: w = " + remoteLayout.width + "x" + remoteLayout.height);

        // If either view has no parent, nothing is moved.
        if (localGroup == null || remoteGroup == null) {
            return;
        }
        // Both views are detached first because a view can have only one parent; each then goes to
        // index 0 of the other's parent.
        localGroup.removeView(localSurface);
        remoteGroup.removeView(remoteSurface);

        // Layout params are swapped, so each view takes the size and position the other had.
        localSurface.setLayoutParams(remoteLayout);
        remoteSurface.setLayoutParams(localLayout);
        localGroup.addView(remoteSurface,0);
        remoteGroup.addView(localSurface,0);
        // The remote view becomes the media overlay and the local one drops below it.
        localSurface.setZOrderMediaOverlay(false);
        remoteSurface.setZOrderMediaOverlay(true);
    }

    /**
     * add a remote window
     *
     * @param remoteWindow the remote window to add
     */
    public void addRemoteWindow(RTCVideoWindow remoteWindow) {
        // Registers another remote window with the conference core.
        conferenceCore.addRemoteWindow(remoteWindow);
    }

    /**
     * 获取混音录制的AudioMixer类
     *
     * @return 返回{@link com.qiniu.pili.droid.streaming.microphone.AudioMixer}
     */
    public AudioMixer getAudioMixer() {
        // Returns the streaming engine's mixer for background audio.
        return streamingManager.getAudioMixer();
    }

    /**
     * 设置预览镜像
     *
     * @param isMirror 是否mirror
     * @return true for success ,false for failure
     */
    public boolean setPreviewMirror(boolean isMirror) {
        // Affects only the streaming engine's preview; the encoding mirror is kept separately in
        // encodingMirror.
        RTCLogger.logger.info("RTCMediaStreaming", "setPreviewMirror: " + isMirror);
        return streamingManager.setPreviewMirror(isMirror);
    }

    /**
     * 设置编码帧镜像
     *
     * @param isMirror 是否mirror
     * @return always true
     */
    public boolean setEncodingMirror(boolean isMirror) {
        RTCLogger.logger.info("RTCMediaStreaming", "setEncodingMirror: " + isMirror);
        // Takes effect on the next frame pushed out and lasts until the next switchCamera.
        encodingMirror = isMirror;
        return true;
    }

    /**
     * 设置纹理变换角度
     *
     * @param degree 纹理变换的角度
     */
    public void setTextureRotation(int degree) {
        // Passes the rotation to the streaming engine.
        streamingManager.setTextureRotation(degree);
    }

    /**
     * 设置曝光补偿
     *
     * @param ev setExposureCompensation
     */
    public void setExposureCompensation(int ev) {
        // Passes the exposure value to the streaming engine; the range comes from the min and max
        // getters below.
        streamingManager.setExposureCompensation(ev);
    }

    public List<String> getParticipants() {
        // Returns the conference core's list of joined user ids.
        return conferenceCore.getJoinedUserIds();
    }

    public int getParticipantsCount() {
        // Returns the conference core's count of joined users.
        return conferenceCore.getJoinedUserCount();
    }

    /**
     * set the setFocusAreaIndicator
     */
    public void setFocusAreaIndicator(ViewGroup mRotateLayout, View mFocusIndicatorRotateLayout) {
        // Hands the focus indicator views to the streaming engine.
        streamingManager.setFocusAreaIndicator(mRotateLayout, mFocusIndicatorRotateLayout);
    }

    /**
     * switch the picture streaming status
     *
     * @return True if switched successfully, false for fail.
     */
    public boolean togglePictureStreaming() {
        // Picture streaming and playback calls go straight to the streaming engine and return its
        // results.
        return streamingManager.togglePictureStreaming();
    }

    /**
     * get the picture streaming status
     *
     * @return True if picture streaming is on.
     */
    public boolean isPictureStreaming() {
        return streamingManager.isPictureStreaming();
    }

    /**
     * startPlayback
     *
     * @return True if start successfully, false for fail.
     */
    public boolean startPlayback() {
        return streamingManager.startPlayback();
    }

    /**
     * stopPlayback
     */
    public void stopPlayback() {
        streamingManager.stopPlayback();
    }

    /**
     * set the res id of playable pictures
     *
     * @param resourceId the res id
     */
    public void setPictureStreamingResourceId(int resourceId) {
        streamingManager.setPictureStreamingResourceId(resourceId);
    }

    /**
     * set play path
     *
     * @param filePath the path itself
     */
    public void setPictureStreamingFilePath(String filePath) {
        streamingManager.setPictureStreamingFilePath(filePath);
    }

    /**
     * setConferenceOptions
     *
     * @param conferenceOptions conferenceOptions
     */
    public void setConferenceOptions(RTCConferenceOptions conferenceOptions) {
        RTCLogger.logger.info("RTCMediaStreaming", "setConferenceOptions");
        // Options go straight to the conference core.
        conferenceCore.setConferenceOptions(conferenceOptions);
    }

    /**
     * 设置水印setting
     *
     * @param watermarkSetting 水印设置
     */
    public void updateWatermarkSetting(WatermarkSetting watermarkSetting) {
        // Replaces the watermark in the streaming engine.
        streamingManager.updateWatermarkSetting(watermarkSetting);
    }

    /**
     * 设置美颜
     *
     * @param faceSetting 美颜参数
     */
    public final void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting faceSetting) {
        streamingManager.updateFaceBeautySetting(faceSetting);
    }

    /**
     * 设置滤镜
     *
     * @param filterType 滤镜类型
     */
    public final void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE filterType) {
        streamingManager.setVideoFilterType(filterType);
    }

    /**
     * 开启闪光灯
     */
    public boolean turnLightOn() {
        return streamingManager.turnLightOn();
    }

    /**
     * 关闭闪光灯
     */
    public boolean turnLightOff() {
        return streamingManager.turnLightOff();
    }

    /**
     * @param level the zoom level
     */
    public void setZoomValue(int level) {
        streamingManager.setZoomValue(level);
    }

    /**
     * 获取最大缩放级别
     */
    public int getMaxZoom() {
        return streamingManager.getMaxZoom();
    }

    /**
     * 获取当前缩放级别
     */
    public int getZoom() {
        return streamingManager.getZoom();
    }

    /**
     * 是否支持zoom
     */
    public boolean isZoomSupported() {
        return streamingManager.isZoomSupported();
    }

    /**
     * @return 返回最小曝光级别
     */
    public int getMinExposureCompensation() {
        return streamingManager.getMinExposureCompensation();
    }

    /**
     * @return 返回最大曝光级别
     */
    public int getMaxExposureCompensation() {
        return streamingManager.getMaxExposureCompensation();
    }

    /**
     * 注册推流状态变化的回调{@link StreamingStateChangedListener}
     *
     * @param listener 状态变化改变时的回调
     */
    public final void setStreamingStateListener(StreamingStateChangedListener listener) {
        // This listener receives every state after onStateChanged has done its own handling.
        this.streamingStateListener = listener;
    }

    /**
     * 设置会议状态回调
     *
     * @param listener {@link RTCConferenceStateChangedListener}
     */
    public final void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        // Stored in the conference core and locally, so onStateChanged can also report READY and
        // capture failures through the same listener.
        conferenceCore.setConferenceStateListener(listener);
        this.conferenceStateListener = listener;
    }

    /**
     * 设置用户事件的callback
     * @param listener RTCUserEventCallback
     */
    public final void setUserEventListener(RTCUserEventListener listener) {
        // User events are delivered by the conference core.
        conferenceCore.setUserEventListener(listener);
    }

    /**
     * 注册连麦媒体回调
     *
     * @param listener 媒体event的回调
     */
    public void setMediaSubscribeCallback(RTCMediaSubscribeCallback listener) {
        conferenceCore.setMediaSubscribeCallback(listener);
    }

    /**
     * 注册预览帧回调
     *
     * @param streamingPreviewCallback {@link StreamingPreviewCallback}
     */
    public final void setStreamingPreviewCallback(StreamingPreviewCallback streamingPreviewCallback) {
        // This callback receives every preview frame before routing, whatever the flags are.
        this.streamingPreviewCallback = streamingPreviewCallback;
    }

    /**
     * 推送帧之前的回调{@link AudioSourceCallback}
     *
     * @param audioSourceCallback {@link AudioSourceCallback}
     */
    public final void setAudioSourceCallback(AudioSourceCallback audioSourceCallback) {
        // This callback receives every audio buffer before routing, whatever the flags are.
        this.audioSourceCallback = audioSourceCallback;
    }

    /**
     * 注册推流状态统计回调：{@link StreamStatusCallback}
     *
     * @param streamingStateCallback 推流状态统计的回调
     */
    public final void setStreamStatusCallback(StreamStatusCallback streamingStateCallback) {
        streamingManager.setStreamStatusCallback(streamingStateCallback);
    }

    /**
     * 注册推流状态回调:{@link StreamingSessionListener}
     *
     * @param streamingSessionListener flow status
     */
    public final void setStreamingSessionListener(StreamingSessionListener streamingSessionListener) {
        streamingManager.setStreamingSessionListener(streamingSessionListener);
    }

    /**
     * 开启或关闭连麦声浪监测
     *
     * @param enabled 是否开启
     */
    public final int setAudioLevelMonitorEnabled(boolean enabled) {
        // Returns the conference core's result code.
        return conferenceCore.enableFarendVoiceLevel(enabled);
    }

    /**
     * 注册连麦声浪activeRate cb
     *
     * @param listener 声浪activeRate iface
     */
    public final void setAudioLevelCallback(RTCAudioLevelCallback listener) {
        conferenceCore.setAudioLevelCallback(listener);
    }

    /**
     * 注册连麦统计回调
     *
     * @param listener 连麦统计cb iface
     */
    public final void setRTCStreamStatsCallback(RTCStreamStatsCallback listener) {
        conferenceCore.setStreamStatsCallback(listener);
    }

    /**
     * 注册RemoteWindow事件监听
     * @param listener RTCRemoteWindowEventListener
     */
    public final void setRemoteWindowEventListener(RTCRemoteWindowEventListener listener) {
        conferenceCore.setRemoteWindowEventListener(listener);
    }

    /**
     * @param listener 外部SurfaceTexture的回调{@link SurfaceTextureCallback}
     */
    public final void setSurfaceTextureCallback(final SurfaceTextureCallback listener) {
        streamingManager.setSurfaceTextureCallback(listener);
    }

    /**
     * Enables debug logging of the streaming and conference cores.
     */
    public void setDebugLoggingEnabled(boolean enabled) {
        // The streaming engine's native logging follows the flag directly.
        if (null != streamingManager) {
            streamingManager.setNativeLoggingEnabled(enabled);
        }
        // Enabling passes log level 2 to the conference core and disabling passes 4.
        if (enabled) {
            conferenceCore.setLogLevel(2);
        } else {
            conferenceCore.setLogLevel(4);
        }
    }

    /**
     * Switches the conference core's mixed output on or off together with both mix listeners,
     * returning 0 when the requested state already holds.
     */
    private int setMixCallbackEnabled(boolean enabled) {
        int ret = 0;
        // Synchronised so concurrent enable and disable calls cannot interleave their check and
        // change.
        synchronized (this) {
            // Listeners are installed only after enableMixDataCallback returns 0; a non-zero code
            // is returned unchanged and the listeners stay unset.
            if (enabled && !conferenceCore.isMixDataCallbackEnabled()) {
                ret = conferenceCore.enableMixDataCallback();
                if (ret != 0) {
                    RTCLogger.logger.warning("RTCMediaStreaming", "failed to setMixDataCallbackEnabled !");
                } else {
                    conferenceCore.setVideoMixListener(videoMixCallback);
                    conferenceCore.setAudioMixListener(audioMixCallback);
                }
            } else if (!enabled && conferenceCore.isMixDataCallbackEnabled()) {
                // Listeners are removed before the core's mix output is turned off, and the
                // disable result is returned.
                conferenceCore.setVideoMixListener(null);
                conferenceCore.setAudioMixListener(null);
                ret = conferenceCore.disableMixDataCallback();
            }
        }
        return ret;
    }

    /**
     * 踢出连麦用户
     */
    public boolean kickoutUser(String userId) {
        RTCLogger.logger.info("RTCMediaStreaming", "kickoutUser: " + userId);
        // Uses the conference core's current channel id.
        return conferenceCore.kickoutUser(conferenceCore.getChannelId(), userId);
    }

    /**
     * 踢出连麦用户
     */
    public boolean kickoutUser(int userId) {
        RTCLogger.logger.info("RTCMediaStreaming", "kickoutUser: " + userId);
        // The int overload goes through kickoutUserByGlSurfaceViewId with the current channel id.
        return conferenceCore.kickoutUserByGlSurfaceViewId(conferenceCore.getChannelId(), userId);
    }

    /**
     * 混音回调接口{@link RTCFrameMixedCallback}
     *
     * @param mixedFrameCallback {@link RTCFrameMixedCallback}
     * @note only for audio and video mixed.
     */
    public final void setMixedFrameCallback(RTCFrameMixedCallback mixedFrameCallback) {
        // Only stores the callback; nothing reaches it until setMixedFrameCallbackEnabled(true)
        // succeeds.
        this.mixedFrameCallback = mixedFrameCallback;
    }

    /**
     * 设置混音回调Callback是否有效{@link RTCFrameMixedCallback}
     *
     * @param enabled true表示启用混音callback，false表示禁用混音callback
     */
    public final void setMixedFrameCallbackEnabled(boolean enabled) {
        // Fails without a callback. With streaming and conference running, passing false still
        // requests mixing on, a no-op returning 0, so only the user flag drops.
        if (mixedFrameCallback == null || setMixCallbackEnabled(enabled || (streamingStarted && conferenceStarted)) != 0) {
            RTCLogger.logger.warning("RTCMediaStreaming", "setmMixedFrameCallbackEnabled failed!");
            return;
        }

        // The flag changes only after the mix state call succeeded.
        mixedFrameCallbackEnabled = enabled;
    }

    public boolean isConferenceStarted() {
        return conferenceStarted;
    }

    public boolean isStreamingStarted() {
        return streamingStarted;
    }

    public boolean isSpeakerMuted() {
        // Reads the speaker state from the conference core.
        return conferenceCore.isSpeakerMuted();
    }

    private void notifyConferenceResult(RTCStartConferenceCallback callback, int result) {
        // A null callback is ignored.
        if (callback == null) {
            return;
        }
        
        // Code 0 means success; any other value, such as -4 or an engine error, is reported as
        // failure with that code.
        if (result == 0) {
            callback.onStartConferenceSuccess();
        } else {
            callback.onStartConferenceFailed(result);
        }
    }

    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        RTCLogger.logger.info("RTCMediaStreaming", "onStateChanged: " + state);

        // A disconnect stops all sending. STARTED does not turn it back on; only
        // startStreaming or a conference start does. A camera switch leaves sending as it is.
        switch (state) {
            case CAMERA_SWITCHED:
                break;
            case DISCONNECTED:
                sendingEnabled = false;
                break;
            case STARTED:
                // Facing is read from the camera setting here because otherwise only switchCamera
                // sets it, and the front-camera checks in the frame paths depend on it.
                if (cameraEnabled && cameraSetting != null) {
                    cameraFacing = cameraSetting.getCameraFacingId();
                }
                // cameraReady unlocks startStreaming and captureFrame, and READY goes to the
                // conference listener with 0.
                cameraReady = true;
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.READY, 0);
                }
                break;
            case OPEN_CAMERA_FAIL:
                // Camera and audio recording failures are also reported through the conference
                // listener with 0.
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.OPEN_CAMERA_FAIL, 0);
                }
                break;
            case AUDIO_RECORDING_FAIL:
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.AUDIO_RECORDING_FAIL, 0);
                }
                break;
        }

        // Every state, including those with no case above, is forwarded after internal handling.
        if (streamingStateListener != null) {
            streamingStateListener.onStateChanged(state, extra);
        }
    }

    /**
     * Read on each frame, so a change from setEncodingMirror or switchCamera applies to the next
     * frame.
     */
    private boolean isEncodingMirrored() {
        return encodingMirror;
    }

    private boolean startConferenceInternal(RTCStartConferenceCallback callback) {
        RTCLogger.logger.info("RTCMediaStreaming", "startConferenceInternal...");
        // When streaming already runs, mixed output must be on before RTC streaming starts so that
        // mixed frames can reach the encoder.
        if (streamingStarted) {
            int ret = setMixCallbackEnabled(true);
            if (ret != 0) {
                notifyConferenceResult(callback, ret);
                return false;
            }
        }

        // If RTC streaming fails, the mix enable is undone and the core's code is reported.
        int result = conferenceCore.startRTCStreaming();
        if (result != 0) {
            RTCLogger.logger.warning("RTCMediaStreaming", "joinRoom failed !");
            setMixCallbackEnabled(false);
            notifyConferenceResult(callback, result);
            return false;
        }

        // Flags are set last, and only then is success reported with 0.
        conferenceStarted = true;
        sendingEnabled = true;

        RTCLogger.logger.info("RTCMediaStreaming", "joinRoom success !");
        notifyConferenceResult(callback, 0);
        return true;
    }

    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotatedDegrees, int fmt, long timestampNs) {
        // Logs only on a size change, so a steady 1280x720 stream logs once.
        if (previewWidth != width || previewHeight != height) {
            RTCLogger.logger.info("RTCMediaStreaming", "onPreviewFrame " + width + " x " + height + ", " + rotatedDegrees + ", " + fmt);
            previewWidth = width;
            previewHeight = height;
        }

        // The user preview callback runs before any routing.
        if (streamingPreviewCallback != null) {
            streamingPreviewCallback.onPreviewFrame(data, width, height, rotatedDegrees, fmt, timestampNs);
        }

        // While both outputs run, the capturer takes mixed frames from the video mix listener
        // instead.
        if (!(conferenceStarted && streamingStarted)) {
            frameCapturer.inputFrame(data, width, height, rotatedDegrees, fmt);
        }

        RTCLogger.logger.debug("RTCMediaStreaming", "input video " + width + " x " + height + ", " + rotatedDegrees + ", " + fmt + ", timestamp = " + timestampNs);

        // the conference core takes 1 for NV21 frames and 0 otherwise
        int nv21Flag = fmt == PLFourCC.FOURCC_NV21 ? 1 : 0;
        // The conference path takes priority: with a conference on, local frames go only to the
        // core and reach the encoder through the mix listener. On the front camera the mirror flag
        // is inverted, so encodingMirror false passes true.
        if (conferenceStarted && sendingEnabled) {
            conferenceCore.inputVideoFrame(data, data.length, width, height, rotatedDegrees, cameraFacing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT ? !isEncodingMirrored() : isEncodingMirrored(), nv21Flag, timestampNs);
        } else if (streamingStarted && sendingEnabled) {
            streamingManager.inputVideoFrame(data, width, height, rotatedDegrees, isEncodingMirrored(), fmt, timestampNs);
        }

        // Always returns true.
        return true;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer buffer, int size, long timestamp, boolean isEOS) {
        // The user audio callback runs before any routing.
        if (audioSourceCallback != null) {
            audioSourceCallback.onAudioSourceAvailable(buffer, size, timestamp, isEOS);
        }

        RTCLogger.logger.debug("RTCMediaStreaming", "input audio timestamp = " + timestamp);
        // Same priority as video: with a conference on, audio goes only to the conference core.
        if (conferenceStarted && sendingEnabled) {
            // A steady 2048-byte chunk allocates once; a switch to 4096 replaces the array.
            if (conferenceAudioBuffer == null || conferenceAudioBuffer.length != size) {
                conferenceAudioBuffer = new byte[size];
            }
            // ByteBuffer.get copies size bytes and advances the buffer's position, throwing
            // BufferUnderflowException if fewer remain.
            buffer.get(conferenceAudioBuffer, 0, size);
            conferenceCore.inputAudioFrame(conferenceAudioBuffer, size, timestamp);
        } else {
            // The direct path checks and pushes under streamingLock, so stopStreaming cannot clear
            // sending halfway through a push.
            synchronized (streamingLock) {
                if (streamingStarted && sendingEnabled) {
                    streamingManager.inputAudioFrame(buffer, size, timestamp, false);
                }
            }
        }
    }

}
