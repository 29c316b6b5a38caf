/*
 * Joins a real-time conference engine (MeetingSession) to a push-streaming StreamingManager so one
 * object can send captured frames to a conference, a live stream, or both. Caller frames go to the
 * conference engine while a conference runs and otherwise straight to the streaming manager. The
 * engine hands mixed frames back through the two mix listeners, which pass them to an optional
 * user callback and, while streaming and sending are on, on to the streaming manager. The flags
 * streamingStarted, conferenceStarted and sendEnabled are shared by every path and decide where a
 * frame goes. Expected order: static init, construct, prepare before startStreaming, start or stop
 * the conference and stream in either order, then destroy.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;

import com.qiniu.pili.droid.rtcstreaming.conference.MeetingSession;
import com.qiniu.pili.droid.rtcstreaming.frame.RTCLogger;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;

import java.util.Arrays;
import java.util.List;

/**
 * Registers itself in prepare as the streaming manager's state listener, so it can react to stream
 * state before passing each state on to the user's listener.
 */
public class RTCStreamingManager implements StreamingStateChangedListener {
    private static final String TAG = "RTCStreamingManager";

    /**
     * Held by updateMixDataCallbacks so that checking the engine's mix-callback flag and changing
     * the mix listeners happen as one step.
     */
    private final Object lock = new Object();

    private Context context;
    private boolean streamingStarted = false;
    private boolean conferenceStarted = false;
    private boolean debugLoggingEnabled = false;
    private boolean micMuted = false;
    /**
     * Gates both caller input and the pushing of mixed frames. It is set true when either
     * streaming or a conference starts; stopping one resets it to whether the other is still
     * running; DISCONNECTED and IOERROR clear it.
     */
    private boolean sendEnabled = false;
    /**
     * Cleared by the constructor for audio-only codec types and passed to the MeetingSession
     * constructor; inputVideoFrame rejects every frame while it is false.
     */
    private boolean videoEnabled = true;
    private boolean mixedFrameCallbackEnabled = false;
    /**
     * Read inside audioMixCallback and written by mute/unMute; volatile makes those writes visible
     * to whichever thread runs the callback.
     */
    private volatile boolean mixAudioMuted = false;

    /**
     * Only remembers the last frame size seen, so inputVideoFrame logs a line only when the size
     * changes.
     */
    private int inputWidth = 0;
    private int inputHeight = 0;

    private AVCodecType codecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;
    private StreamingManager streamingManager;
    private MeetingSession conferenceEngine;

    private RTCFrameMixedCallback mixedFrameCallback;
    private RTCConferenceStateChangedListener conferenceStateListener;
    private StreamingStateChangedListener streamingStateListener;
    private StreamingSessionListener streamingSessionListener;
    private StreamStatusCallback streamStatusCallback;

    /**
     * Scales the engine timestamp by one million before use, e.g. ts 40 becomes 40,000,000. The
     * user callback gets the mixed frame first when it is set and enabled; then the frame is
     * pushed only if streaming is on and sending is allowed.
     */
    private MeetingSession.VideoMixListener videoMixCallback = new MeetingSession.VideoMixListener() {
        @Override
        public void onVideoMixed(byte[] frame, int width, int height, int rotation, boolean isKeyFrame, int format, long ts) {
            long timestamp = 1000L * 1000L * ts;
            if (mixedFrameCallback != null && mixedFrameCallbackEnabled) {
                mixedFrameCallback.onVideoFrameMixed(frame, width, height, format, timestamp);

                // With the user callback active, this ends the call early when no stream is
                // running, so the frame goes only to the user.
                if (!isStreamingStarted()) {
                    return;
                }
            }

            if (streamingStarted && sendEnabled) {
                if (debugLoggingEnabled) {
                    RTCLogger.logger.c(TAG, "output video timestamp = " + timestamp);
                }
                // The conference engine marks NV21 as 1 and I420 as 0.
                int frameFormat = (format == 1) ? PLFourCC.FOURCC_NV21 : PLFourCC.FOURCC_I420;
                // Pushes the scaled timestamp, not the engine's raw value, together with the
                // format code converted on the line above.
                streamingManager.inputVideoFrame(frame, width, height, rotation, isKeyFrame, frameFormat, timestamp);
            }
        }
    };

    /**
     * Same flow as the video listener: the user callback, then the push to the streaming manager,
     * with the timestamp scaled by one million.
     */
    private MeetingSession.AudioMixListener audioMixCallback = new MeetingSession.AudioMixListener() {
        @Override
        public void onAudioMixed(byte[] frame, int size, long ts) {
            long timestamp = 1000L * 1000L * ts;
            if (mixedFrameCallback != null && mixedFrameCallbackEnabled) {
                mixedFrameCallback.onAudioFrameMixed(frame, timestamp);

                if (!isStreamingStarted()) {
                    return;
                }
            }

            // The zeroing runs after the user callback, so the callback sees the real mixed
            // samples and only the pushed stream is silenced; the frame array is overwritten in
            // place.
            if (mixAudioMuted) {
                Arrays.fill(frame, (byte)0);
            }

            if (streamingStarted && sendEnabled) {
                if (debugLoggingEnabled) {
                    RTCLogger.logger.c(TAG, "output audio timestamp = " + timestamp);
                }
                streamingManager.inputAudioFrame(frame, timestamp, false);
            }
        }
    };

    public final void setStreamingStateListener(StreamingStateChangedListener listener) {
        streamingStateListener = listener;
    }

    /**
     * Returns the engine's result code unchanged.
     */
    public final int setAudioLevelMonitorEnabled(boolean enabled) {
        return conferenceEngine.enableFarendVoiceLevel(enabled);
    }

    /**
     * Kept as well as forwarded, so onStateChanged can report READY to it.
     */
    public final void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        conferenceEngine.setConferenceStateListener(listener);
        conferenceStateListener = listener;
    }

    public final void setRemoteWindowEventListener(RTCRemoteWindowEventListener listener) {
        conferenceEngine.setRemoteWindowEventListener(listener);
    }

    public final void setUserEventListener(RTCUserEventListener listener) {
        conferenceEngine.setUserEventListener(listener);
    }

    public final void setAudioLevelCallback(RTCAudioLevelCallback callback) {
        conferenceEngine.setAudioLevelCallback(callback);
    }

    public final void setMixedFrameCallback(RTCFrameMixedCallback callback) {
        mixedFrameCallback = callback;
    }

    /**
     * Before prepare there is no streaming manager; the stored listener is applied when prepare
     * calls this method again. A null listener is stored but not forwarded.
     */
    public final void setStreamingSessionListener(StreamingSessionListener listener) {
        if (listener != null && streamingManager != null) {
            streamingManager.setStreamingSessionListener(listener);
        }
        streamingSessionListener = listener;
    }

    /**
     * Like setStreamingSessionListener: stored now and applied to the streaming manager that
     * prepare creates.
     */
    public final void setStreamStatusCallback(StreamStatusCallback callback) {
        if (callback != null && streamingManager != null) {
            streamingManager.setStreamStatusCallback(callback);
        }
        streamStatusCallback = callback;
    }

    /**
     * Needs a mixed-frame callback. Mix listeners stay attached if enabled is true or if streaming
     * and a conference both run, because the push path still needs them then. If the update fails,
     * the flag keeps its old value.
     */
    public final void setMixedFrameCallbackEnabled(boolean enabled) {
        if (mixedFrameCallback == null || updateMixDataCallbacks(enabled || (streamingStarted && conferenceStarted)) != 0) {
            RTCLogger.logger.b(TAG, "setmMixedFrameCallbackEnabled failed!");
            return;
        }
        mixedFrameCallbackEnabled = enabled;
    }

    /**
     * Passes the application context and a null config to the fuller overload.
     */
    public static int init(Context context, int pvarId) {
        return init(context.getApplicationContext(), pvarId, null);
    }

    /**
     * Sets up the streaming environment with the application context, then returns the conference
     * SDK's init result code.
     */
    public static int init(Context context, int pvarId, String config) {
        RTCLogger.logger.c(TAG, "init");
        StreamingEnv.init(context.getApplicationContext());
        return MeetingSession.initSDK(context, "YOUR_APP_KEY", "YOUR_APP_SECRET", pvarId, "", config);
    }

    public static int init(Context context, String appId, String appKey, int pvarId, String userId) {
        return init(context, appId, appKey, pvarId, userId, null);
    }

    /**
     * Returns the SDK's init result; startConference later checks isEngineInitialized and fails
     * with -4 if the engine is not initialized.
     */
    public static int init(Context context, String appId, String appKey, int pvarId, String userId, String config) {
        RTCLogger.logger.c(TAG, "init");
        StreamingEnv.init(context.getApplicationContext());
        return MeetingSession.initSDK(context, appId, appKey, pvarId, userId, config);
    }

    public static void deinit() {
        RTCLogger.logger.c(TAG, "deinit");
        MeetingSession.uninitSDK();
    }

    public RTCStreamingManager(Context context) {
        this(context, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    /**
     * Audio-only codec types turn video off. The two listed hardware video types are swapped for
     * the YUV-input hardware type, because frames reach the streaming manager only as byte arrays
     * through inputVideoFrame.
     */
    public RTCStreamingManager(Context context, AVCodecType codecType) {
        this.context = context.getApplicationContext();
        if (codecType == AVCodecType.HW_AUDIO_CODEC || codecType == AVCodecType.SW_AUDIO_CODEC) {
            videoEnabled = false;
        }

        if (codecType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC ||
            codecType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            codecType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }

        this.codecType = codecType;
        // The engine is created here, so conference setters work before prepare; the streaming
        // manager exists only after prepare.
        this.conferenceEngine = new MeetingSession(videoEnabled);

        RTCLogger.logger.c(TAG, "create RTCStreamingManager " + codecType);
    }

    /**
     * Builds a new StreamingManager on every call, registers this object for its state changes,
     * and reapplies the stored logging setting and callbacks. The mix size comes from the
     * profile's 16:9 encoding size: landscape puts the longer side first, e.g. 1280x720 becomes
     * 1280x720 when LAND and 720x1280 otherwise. Returns the streaming manager's prepare result.
     */
    public boolean prepare(StreamingProfile profile) {
        RTCLogger.logger.c(TAG, "prepare");
        streamingManager = new StreamingManager(context, codecType);
        streamingManager.setStreamingStateListener(this);
        this.setDebugLoggingEnabled(this.debugLoggingEnabled);
        setStreamStatusCallback(streamStatusCallback);
        setStreamingSessionListener(streamingSessionListener);
        if (profile != null) {
            StreamingProfile.VideoEncodingSize size = profile.getVideoEncodingSize(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
            if (profile.getEncodingOrientation() == StreamingProfile.ENCODING_ORIENTATION.LAND) {
                conferenceEngine.setMixVideoSize(Math.max(size.width, size.height), Math.min(size.width, size.height));
            } else {
                conferenceEngine.setMixVideoSize(Math.min(size.width, size.height), Math.max(size.width, size.height));
            }
        }
        return streamingManager.prepare(profile);
    }

    public void setStreamingProfile(StreamingProfile profile) {
        if (streamingManager != null) {
            streamingManager.setStreamingProfile(profile);
        }
    }

    public void setConferenceOptions(RTCConferenceOptions options) {
        conferenceEngine.setConferenceOptions(options);
    }

    public void addRemoteWindow(RTCVideoWindow remoteWindow) {
        conferenceEngine.addRemoteWindow(remoteWindow);
    }

    public void setLocalWindowPosition(int x, int y, int width, int height) {
        conferenceEngine.setLocalWindowPosition(x, y, width, height);
    }

    /**
     * If the engine is not initialized, reports -4 through the callback. After a successful join,
     * startConferenceInternal starts RTC streaming; if that fails, the room is left again and the
     * error has already been reported. A join error code goes straight to the callback.
     */
    public void startConference(String roomId, String userId, String token, RTCStartConferenceCallback callback) {
        RTCLogger.logger.c(TAG, "startConference...");
        if (!MeetingSession.isEngineInitialized()) {
            notifyConferenceResult(callback, -4);
            return;
        }
        conferenceEngine.joinRoom(roomId, userId, token, new MeetingSession.JoinRoomListener() {
            @Override
            public void onJoinRoomSuccess() {
                if (!startConferenceInternal(callback)) {
                    conferenceEngine.leaveRoom();
                }
            }

            @Override
            public void onJoinRoomError(int errorCode) {
                notifyConferenceResult(callback, errorCode);
            }
        });
    }

    /**
     * Same flow as the token overload, but joins through joinRoomWithAppKey with a role, user name
     * and alias.
     */
    public void startConference(String roomId, String userId, int role, String userName, String userAlias, RTCStartConferenceCallback callback) {
        RTCLogger.logger.c(TAG, "startConference...");
        if (!MeetingSession.isEngineInitialized()) {
            notifyConferenceResult(callback, -4);
            return;
        }
        conferenceEngine.joinRoomWithAppKey(roomId, userId, role, userName, userAlias, new MeetingSession.JoinRoomListener() {
            @Override
            public void onJoinRoomSuccess() {
                if (!startConferenceInternal(callback)) {
                    conferenceEngine.leaveRoom();
                }
            }

            @Override
            public void onJoinRoomError(int errorCode) {
                notifyConferenceResult(callback, errorCode);
            }
        });
    }

    /**
     * Sending is turned off first so input calls return false while the engine stops. Then the mix
     * listeners are detached, streaming stops and the room is left. At the end sending is restored
     * to streamingStarted, so a running stream takes direct input again.
     */
    public void stopConference() {
        RTCLogger.logger.c(TAG, "stopConference...");

        sendEnabled = false;
        updateMixDataCallbacks(false);
        conferenceEngine.stopRTCStreaming();
        conferenceEngine.leaveRoom();
        conferenceStarted = false;
        sendEnabled = streamingStarted;

        RTCLogger.logger.c(TAG, "stopConference success !");
    }

    /**
     * Needs prepare first. When a conference is already running, the mix listeners are attached so
     * its mixed output feeds the stream; if that fails, the stream just started is stopped again.
     * The flags change only on success.
     */
    public boolean startStreaming() {
        RTCLogger.logger.c(TAG, "startStreaming...");
        if (streamingManager == null) {
            RTCLogger.logger.b(TAG, "startStreaming failed , not prepared or streaming manager == null !");
            return false;
        }

        if (!streamingManager.startStreaming()) {
            RTCLogger.logger.b(TAG, "startStreaming failed !");
            return false;
        }

        if (conferenceStarted) {
            if (updateMixDataCallbacks(true) != 0) {
                RTCLogger.logger.b(TAG, "setMixCallbackEnabled failed !");
                streamingManager.stopStreaming();
                return false;
            }
        }

        streamingStarted = true;
        sendEnabled = true;

        RTCLogger.logger.c(TAG, "startStreaming success !");
        return true;
    }

    /**
     * Mix listeners stay attached while the user's mixed-frame callback is enabled, since they
     * still feed it. Afterwards sending is reset to conferenceStarted, so a running conference
     * keeps taking input.
     */
    public boolean stopStreaming() {
        RTCLogger.logger.c(TAG, "stopStreaming...");
        if (streamingManager == null) {
            RTCLogger.logger.b(TAG, "stopStreaming failed , not prepared or streaming manager == null !");
            return false;
        }

        sendEnabled = false;
        if (!mixedFrameCallbackEnabled) {
            updateMixDataCallbacks(false);
        }
        streamingManager.stopStreaming();
        streamingStarted = false;
        sendEnabled = conferenceStarted;

        RTCLogger.logger.c(TAG, "stopStreaming success !");
        return true;
    }

    /**
     * Releases the streaming manager if prepare created one, then the conference engine.
     */
    public void destroy() {
        RTCLogger.logger.c(TAG, "destroy");
        if (streamingManager != null) {
            streamingManager.destroy();
        }
        conferenceEngine.destroy();
    }

    public void pause() {
        RTCLogger.logger.c(TAG, "pause");
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    /**
     * Returns true when prepare was never called, because there is nothing to resume.
     */
    public boolean resume() {
        RTCLogger.logger.c(TAG, "resume");
        if (streamingManager != null) {
            return streamingManager.resume();
        }
        return true;
    }

    public boolean isStreamingStarted() {
        return streamingStarted;
    }

    public boolean isConferenceStarted() {
        return conferenceStarted;
    }

    /**
     * Returns false, without throwing, when nothing is running or sending is off; only after those
     * checks does a size other than 2048 bytes throw IllegalArgumentException. When the mic is
     * muted, the caller's array is zeroed in place. During a conference the frame goes to the
     * engine and reaches the stream through audioMixCallback; otherwise it is pushed directly.
     */
    public boolean inputAudioFrame(byte[] data, long pts) {
        if (!streamingStarted && !conferenceStarted) {
            RTCLogger.logger.b(TAG, "inputAudioFrame failed, streaming or conference not started !");
            return false;
        }

        if (!sendEnabled) {
            return false;
        }

        if (debugLoggingEnabled) {
            RTCLogger.logger.c(TAG, "input audio timestamp = " + pts);
        }

        if (data.length != 2048) {
            throw new IllegalArgumentException("The audio sample size must be 2048 bytes !");
        }

        if (micMuted) {
            for (int i = 0; i < data.length; i ++) {
                data[i] = 0;
            }
        }

        if (conferenceStarted) {
            conferenceEngine.inputAudioFrame(data, data.length, pts);
        } else {
            streamingManager.inputAudioFrame(data, pts, false);
        }

        return true;
    }

    /**
     * Follows the same state checks as inputAudioFrame, plus the video-enabled check, before it
     * validates the format. The size change is logged even for frames that are then rejected.
     */
    public boolean inputVideoFrame(byte[] data, int width, int height, int rotation, boolean isKeyFrame, int format, long pts) {
        if (inputWidth != width || inputHeight != height) {
            RTCLogger.logger.c(TAG, "inputVideoFrame " + width + " x " + height + ", " + rotation + ", " + format);
            inputWidth = width;
            inputHeight = height;
        }

        if (!streamingStarted && !conferenceStarted) {
            RTCLogger.logger.b(TAG, "inputVideoFrame failed, streaming or conference not started !");
            return false;
        }

        if (!videoEnabled) {
            RTCLogger.logger.b(TAG, "inputVideoFrame failed, not support send video frame in pure audio mode !");
            return false;
        }

        if (!sendEnabled) {
            return false;
        }

        if (debugLoggingEnabled) {
            RTCLogger.logger.c(TAG, "input video timestamp = " + pts);
        }

        if (format != PLFourCC.FOURCC_I420 && format != PLFourCC.FOURCC_NV21) {
            throw new IllegalArgumentException("Only support I420 or NV21 format !");
        }

        // The conference engine marks NV21 as 1 and I420 as 0.
        int frameFormat = (format == PLFourCC.FOURCC_NV21) ? 1 : 0;

        // The engine gets the converted format code, while the direct push keeps the original
        // fourcc value.
        if (conferenceStarted) {
            conferenceEngine.inputVideoFrame(data, data.length, width, height, rotation, isKeyFrame, frameFormat, pts);
        } else {
            streamingManager.inputVideoFrame(data, width, height, rotation, isKeyFrame, format, pts);
        }

        return true;
    }

    /**
     * Returns the streaming manager's result for the new bitrate.
     */
    public boolean adjustVideoBitrate(int bitrate) {
        return streamingManager.adjustVideoBitrate(bitrate);
    }

    /**
     * Kicks the user with this integer id out of the engine's current channel.
     */
    public boolean kickoutUser(int pvarId) {
        return conferenceEngine.kickoutUserByGlSurfaceViewId(conferenceEngine.getChannelId(), pvarId);
    }

    public boolean kickoutUser(String uid) {
        return conferenceEngine.kickoutUser(conferenceEngine.getChannelId(), uid);
    }

    /**
     * MIC sets a flag that inputAudioFrame uses to zero caller frames. SPEAKER goes to the engine
     * and MIXAUDIO sets the flag read by audioMixCallback; both take effect only while a
     * conference runs.
     */
    public void mute(RTCAudioSource audioSource) {
        RTCLogger.logger.c(TAG, "mute audioSource : " + audioSource);

        switch (audioSource) {
            case MIC:
                micMuted = true;
                break;
            case SPEAKER:
                if (conferenceStarted) {
                    conferenceEngine.setSpeakerMuted(true);
                }
                break;
            case MIXAUDIO:
                 if (conferenceStarted) {
                    mixAudioMuted = true;
                 }
                 break;
            default:
                 break;
        }
    }

    public void unMute(RTCAudioSource audioSource) {
        RTCLogger.logger.c(TAG, "unmute audioSource : " + audioSource);

        switch (audioSource) {
            case MIC:
                micMuted = false;
                break;
            case SPEAKER:
                if (conferenceStarted) {
                    conferenceEngine.setSpeakerMuted(false);
                }
                break;
            case MIXAUDIO:
                if (conferenceStarted) {
                    mixAudioMuted = false;
                }
                break;
            default:
                 break;
        }
    }

    public boolean isSpeakerMuted() {
        return conferenceEngine.isSpeakerMuted();
    }

    public List<String> getParticipants() {
        return conferenceEngine.getJoinedUserIds();
    }

    public int getParticipantsCount() {
        return conferenceEngine.getJoinedUserCount();
    }

    /**
     * Stored so prepare can apply it to a streaming manager created later; the engine log level is
     * set to 2 when enabled and 4 otherwise.
     */
    public void setDebugLoggingEnabled(boolean enabled) {
        debugLoggingEnabled = enabled;
        if (streamingManager != null) {
            streamingManager.setNativeLoggingEnabled(enabled);
        }
        if (enabled) {
            conferenceEngine.setLogLevel(2);
        } else {
            conferenceEngine.setLogLevel(4);
        }
    }

    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        RTCLogger.logger.c(TAG, "onStateChanged: " + state);

        switch (state) {
            case DISCONNECTED:
            case IOERROR:
                sendEnabled = false;
                break;
            case READY:
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.READY, 0);
                }
                break;
        }

        if (streamingStateListener != null) {
            streamingStateListener.onStateChanged(state, extra);
        }
    }

    /**
     * A result of 0 means success; any other value goes to onStartConferenceFailed unchanged. A
     * null callback is ignored.
     */
    private void notifyConferenceResult(RTCStartConferenceCallback callback, int ret) {
        if (callback == null) {
            return;
        }

        if (ret == 0) {
            callback.onStartConferenceSuccess();
        } else {
            callback.onStartConferenceFailed(ret);
        }
    }

    /**
     * Makes a change only when the engine's current mix-callback state differs from the request,
     * so repeated calls do nothing and return 0. Otherwise it returns the engine's enable or
     * disable code; if enabling fails, the listeners stay set.
     */
    private int updateMixDataCallbacks(boolean enabled) {
        int ret = 0;
        synchronized (lock) {
            if (enabled && !conferenceEngine.isMixDataCallbackEnabled()) {
                conferenceEngine.setVideoMixListener(videoMixCallback);
                conferenceEngine.setAudioMixListener(audioMixCallback);
                ret = conferenceEngine.enableMixDataCallback();
                if (ret != 0) {
                    RTCLogger.logger.b(TAG, "failed to setMixDataCallbackEnabled !");
                    return ret;
                }
            } else if (!enabled && conferenceEngine.isMixDataCallbackEnabled()) {
                conferenceEngine.setVideoMixListener(null);
                conferenceEngine.setAudioMixListener(null);
                ret = conferenceEngine.disableMixDataCallback();
            }
        }
        return ret;
    }

    /**
     * When a stream is already running, the mix listeners are attached before RTC streaming
     * starts, so mixed output is pushed from the first frame. If the engine fails to start, they
     * are detached and the error is reported. On success both flags are set and the callback gets
     * 0.
     */
    private boolean startConferenceInternal(RTCStartConferenceCallback callback) {
        RTCLogger.logger.c(TAG, "startConferenceInternal...");

        if (streamingStarted) {
            int ret = updateMixDataCallbacks(true);
            if (ret != 0) {
                notifyConferenceResult(callback, ret);
                return false;
            }
        }

        int ret = conferenceEngine.startRTCStreaming();
        if (ret != 0) {
            RTCLogger.logger.b(TAG, "joinRoom failed !");
            updateMixDataCallbacks(false);
            notifyConferenceResult(callback, ret);
            return false;
        }

        conferenceStarted = true;
        sendEnabled = true;

        RTCLogger.logger.c(TAG, "joinRoom success !");
        notifyConferenceResult(callback, ret);
        return true;
    }
}
