/*
 * Wraps a native voice and video engine in a conference room session. The static initSDK stores
 * the app credentials once, and each constructor registers the object for engine events and
 * initializes the engine with those credentials. Joining runs on a background thread: it fetches
 * an app key and token from an HTTP auth endpoint at authHost, then joins the channel. Engine
 * events delivered to onEvent and onMemberChange then drive the join result, the member list, and
 * the binding of remote users to a pool of caller-supplied RTCVideoWindow slots. Local media is
 * pushed frame by frame through inputVideoFrame and inputAudioFrame, gated by flags that
 * startRTCStreaming sets. When mix callbacks are on, overlay rectangles for the local user and
 * each bound remote user are registered with the mixer, and mixed frames flow out to the mix
 * listeners.
 */
package com.qiniu.pili.droid.rtcstreaming.conference;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qiniu.pili.droid.rtcstreaming.RTCAudioLevelCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaSubscribeCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCStreamStatsCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.rtcstreaming.frame.FrameRateLimiter;
import com.qiniu.pili.droid.rtcstreaming.frame.RTCLogger;
import com.youme.voiceengine.AudioMgr;
import com.youme.voiceengine.MemberChange;
import com.youme.voiceengine.NativeEngine;
import com.youme.voiceengine.VideoMgr;
import com.youme.voiceengine.YouMeAudioCallbackInterface;
import com.youme.voiceengine.YouMeCallBackInterface;
import com.youme.voiceengine.api;
import com.youme.voiceengine.mgr.YouMeManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议房间类，用于进行房间相关接口操作。
 */
public final class MeetingSession implements RTCVideoWindow.WindowListener, YouMeCallBackInterface {

    /**
     * Only joinRoomInternal and leaveRoom synchronize on this, so a background join and a leave
     * cannot run at the same time.
     */
    private final Object stateLock = new Object();

    /**
     * Set by initSDK and cleared by uninitSDK; it is static and volatile so every session and
     * thread sees one value.
     */
    private static volatile boolean initialized;

    static {
        // Runs once when the class is first used, before any initSDK call, and gives the engine
        // manager the native library name.
        YouMeManager.setSOName("pldroid_rtc_streaming");
    }

    /**
     * These static credentials are captured by initSDK and passed to api.init by every
     * constructor; until initSDK runs, the strings are null and regionId is 0.
     */
    private static String appId;
    private static String appKey;
    private static int regionId;
    private static String engineConfig;
    /** The host (host[:port]) that answers a room's auth (/v1/rooms/<room>/auth); "" as given, set by who runs the app. */
    public static volatile String authHost = "";
    /**
     * Both are written by joinChannelWithAppKey before the engine join call; while channelId is
     * null, isInConference returns false without asking the engine.
     */
    private String channelId;
    private String userId;

    /**
     * One-shot: notifyJoinRoomResult clears it after delivering one result, so later results for
     * the same join are dropped.
     */
    private JoinRoomListener joinRoomListener;
    private RTCRemoteWindowEventListener remoteWindowEventListener;
    private RTCUserEventListener userEventListener;
    private RTCMediaSubscribeCallback mediaSubscribeCallback;
    private RTCConferenceStateChangedListener conferenceStateListener;
    private RTCAudioLevelCallback audioLevelCallback;
    private RTCStreamStatsCallback streamStatsCallback;
    private VideoMixListener videoMixListener;
    private AudioMixListener audioMixListener;

    /**
     * Local user's overlay rectangle in mix coordinates, created either by setLocalWindowPosition
     * or as the full mix frame by setMixVideoSize.
     */
    private Rect localWindowRect;
    private boolean voiceLevelEnabled = false;
    private boolean mixDataCallbackEnabled = false;
    private boolean videoEnabled = true;
    /**
     * The publishing flags gate inputVideoFrame and inputAudioFrame. The published flags record
     * whether a success state has been sent, so it fires once per run of good frames.
     */
    private volatile boolean videoPublishing = false;
    private volatile boolean audioPublishing = false;
    private volatile boolean audioPublished = false;
    private volatile boolean videoPublished = false;
    /**
     * Both stay -1 until setMixVideoSize; enableMixDataCallback sets up the mixer only when both
     * are positive, and relative overlay rects are scaled by them.
     */
    private int mixWidth = -1;
    private int mixHeight = -1;
    /**
     * Set first by destroy, so the leave event handled in onEvent also empties the remote window
     * pool.
     */
    private volatile boolean destroyed = false;

    /**
     * Installed by enableMixDataCallback and removed by disableMixDataCallback; per-user frames
     * are only logged, and mixed frames are forwarded to audioMixListener.
     */
    private YouMeAudioCallbackInterface audioFrameCallback = new YouMeAudioCallbackInterface() {
        @Override
        public void onAudioFrameCallback(String userId, byte[] data, int len, long timestamp) {
            RTCLogger.INSTANCE.debug("MeetingSession", "onAudioFrameCallback user = " + userId + ", len = " + len + "" + timestamp);
        }

        @Override
        public void onAudioFrameMixed(byte[] data, int len, long timestamp) {
            RTCLogger.INSTANCE.debug("MeetingSession", "onAudioFrameMixed len = " + len + "" + timestamp);
            if (audioMixListener != null) {
                audioMixListener.onAudioMixed(data, len, timestamp);
            }
        }
    };

    /**
     * Installed only when video is enabled; per-user frames are only logged, and mixed frames go
     * to videoMixListener.
     */
    private VideoMgr.VideoFrameCallback videoFrameCallback = new VideoMgr.VideoFrameCallback() {
        @Override
        public void onVideoFrameCallback(String userId, byte[] data, int len, int width, int height, int format, long timestamp) {
            RTCLogger.INSTANCE.debug("MeetingSession", "onVideoFrameCallback user: " + userId + ", len = " + len + ", width = " + width + ", height = " + height + "" + format + "" + timestamp);
        }

        @Override
        public void onVideoFrameMixed(byte[] data, int len, int width, int height, int format, long timestamp) {
            RTCLogger.INSTANCE.debug("MeetingSession", "onVideoFrameMixed len = " + len + ", width = " + width + ", height = " + height + "" + format + "" + timestamp);
            // Mixed frames with a non-positive size are never forwarded; forwarded ones always
            // carry rotation 0 and mirror false.
            if (videoMixListener != null && width > 0 && height > 0) {
                videoMixListener.onVideoMixed(data, width, height, 0, false, format, timestamp);
            }
        }
    };

    /**
     * Window pool filled by addRemoteWindow. A window whose user id is null is idle, and
     * subscribeRemoteVideo takes the first idle one in insertion order.
     */
    private ArrayList<RTCVideoWindow> remoteWindows = new ArrayList<>();
    /**
     * Kept by onMemberChange without duplicates and cleared on the leave event; getJoinedUserIds
     * hands out this same list.
     */
    private List<String> joinedUserIds = new ArrayList<>();

    private RTCConferenceOptions conferenceOptions = new RTCConferenceOptions();
    /**
     * Paces inputVideoFrame to the frame rate given through setConferenceOptions.
     */
    private FrameRateLimiter videoFrameLimiter = new FrameRateLimiter();

    /**
     * 构造方法
     *
     * @param video 是否添加视频数据
     */
    public MeetingSession(boolean video) {
        videoEnabled = video;
        // From here on, engine events are delivered to this object's onEvent, onMemberChange and
        // onAVStatistic.
        api.SetCallback(this);
        // Uses the static credentials from initSDK. A nonzero code is only logged; the object is
        // still built, and isEngineInitialized reports the engine's actual state.
        int ret = api.init(appId, appKey, regionId, engineConfig);
        if (0 != ret) {
            RTCLogger.INSTANCE.error("MeetingSession", "Failed to initialize engine, error code: " + ret);
        }
    }

    /**
     * 初始化RTC SDK，调用RTC所有接口之前，需要先调用此接口，该接口只调用一次即可
     *
     * @param context     应用上下文
     * @param appId       应用 ID
     * @param appKey      应用 Key
     * @param region      接入区域
     * @param engineConfig 配置参数，如果不填请传null
     * @param logPath     rtc sdk的日志存储路径，如果不填请传null
     * @return 0
     */
    public static int initSDK(Context context, String appId, String appKey, int region, String engineConfig, String logPath) {
        RTCLogger.INSTANCE.info("MeetingSession", "init SDK Version: 2.0.3.2");
        // A repeat call returns 0 and keeps the first credentials; uninitSDK must run before new
        // ones can be stored.
        if (initialized) {
            RTCLogger.INSTANCE.info("MeetingSession", "already init !");
            return 0;
        }
        // Only the application context is handed on, so no activity is held by the engine manager.
        YouMeManager.Init(context.getApplicationContext());
        // External input mode matches how this class feeds media, through the NativeEngine input
        // calls in inputVideoFrame and inputAudioFrame.
        api.setExternalInputMode(true);
        if (logPath != null) {
            api.setUserLogPath(logPath);
            // The engine log level is raised only when a log path is given; setLogLevel(2) applies
            // the same pair.
            api.setLogLevel(60, 60);
        }
        MeetingSession.appId = appId;
        MeetingSession.appKey = appKey;
        MeetingSession.regionId = region;
        MeetingSession.engineConfig = engineConfig;
        initialized = true;
        RTCLogger.INSTANCE.info("MeetingSession", "init success !");
        return 0;
    }

    /**
     * Called on the join-success event before the listener is told. It unmutes the speaker, mutes
     * the microphone (outgoing audio comes through inputAudioFrame), requests the channel's user
     * list and sets volume 100.
     */
    private void initEngineDefaults() {
        api.SetVideoCallback();//设置视频回调
        api.setSpeakerMute(false);
        api.setMicrophoneMute(true);
        api.getChannelUserList(channelId, -1, true);
        api.setVolume(100);
    }

    /**
     * Returns null when every window is bound or none were added; subscribeRemoteVideo then fails
     * for that user.
     */
    private RTCVideoWindow findIdleRemoteWindow() {
        for (RTCVideoWindow window : remoteWindows) {
            if (window.getUserId() == null) {
                return window;
            }
        }
        RTCLogger.INSTANCE.error("MeetingSession", "no idle remote view holder ");
        return null;
    }

    private void removeRemoteWindowOverlayRect(String userId) {
        VideoMgr.removeMixOverlayVideo(userId);
        RTCLogger.INSTANCE.info("MeetingSession", "removeRemoteWindowOverlayRect: " + userId);
    }

    /**
     * Matches the Android view id of each bound window's surface view; unbound windows are
     * skipped, and null means no bound window has that id.
     */
    private String getUserIdByGlSurfaceViewId(int glSurfaceViewId) {
        for (RTCVideoWindow window : remoteWindows) {
            String userId = window.getUserId();
            if (userId != null && window.getRTCSurfaceView().getId() == glSurfaceViewId) {
                return userId;
            }
        }
        return null;
    }

    /**
     * The caller must pass a non-null userId because it is the receiver of equals; a miss is
     * logged and returns null.
     */
    private RTCVideoWindow findRemoteWindowByUserId(String userId) {
        for (RTCVideoWindow window : remoteWindows) {
            String user = window.getUserId();
            if (user != null && userId.equals(user)) {
                return window;
            }
        }
        RTCLogger.INSTANCE.error("MeetingSession", "remote view holder not found: " + userId);
        return null;
    }

    /**
     * A relative rect takes precedence over an absolute one. With neither set, this only logs, and
     * the window still attaches without a mixer overlay.
     */
    private void addRemoteWindowOverlay(RTCVideoWindow holder, String userId) {
        if (holder.getRelativeMixOverlayRect() != null) {
            addRemoteWindowOverlayRectF(holder.getRelativeMixOverlayRect(), userId);
        } else if (holder.getAbsoluteMixOverlayRect() != null) {
            addRemoteWindowOverlayRect(holder.getAbsoluteMixOverlayRect(), userId);
        } else {
            RTCLogger.INSTANCE.error("MeetingSession", "Please config mix overlay rect !");
        }
    }

    /**
     * Absolute coordinates go to the mixer as given; the user's overlay is registered again with
     * the new position.
     */
    private void addRemoteWindowOverlayRect(Rect rect, String userId) {
        if (rect == null) {
            RTCLogger.INSTANCE.error("MeetingSession", "addRemoteWindowOverlayRect failed, invalid params !");
            return;
        }
        VideoMgr.addMixOverlayVideo(userId, rect.left, rect.top, 0, rect.width(), rect.height(), 0);
        RTCLogger.INSTANCE.info("MeetingSession", "addRemoteWindowOverlayRect: userid: " + userId + ", " + rect.left + "," + rect.top + "," + rect.width() + "," + rect.height());
    }

    private void addRemoteWindowOverlayRectF(RectF rect, String userId) {
        if (rect == null) {
            RTCLogger.INSTANCE.error("MeetingSession", "addRemoteWindowOverlayRect failed, invalid params !");
            return;
        }
        // Fractions are scaled by the mix size and truncated: left 0.5, top 0.25, width 0.5 and
        // height 0.5 on 1280x720 give x=640, y=180, w=640, h=360.
        int x = (int) (rect.left * mixWidth);
        int y = (int) (rect.top * mixHeight);
        int w = (int) (rect.width() * mixWidth);
        int h = (int) (rect.height() * mixHeight);
        VideoMgr.addMixOverlayVideo(userId, x, y, 0, w, h, 0);
        RTCLogger.INSTANCE.info("MeetingSession", "addRemoteWindowOverlayRectF: " + x + "," + y + "," + w + "," + h);
    }

    /**
     * 是否初始化了rtc sdk
     *
     * @return true or false
     */
    public static boolean isEngineInitialized() {
        // Asks the engine rather than the initialized flag, so it reflects whether the
        // constructor's api.init took effect.
        return api.isInited();
    }

    /**
     * 设置日志级别
     * @param level 日志级别
     */
    public void setLogLevel(int level) {
        // Level 2 also raises the engine's own log level; other levels change only RTCLogger.
        RTCLogger.setLogLevel(level);
        if (level == 2) {
            api.setLogLevel(60, 60);
        }
    }

    /**
     * 获取加入房间的用户列表
     *
     * @return 用户id列表
     */
    public List<String> getJoinedUserIds() {
        // The returned list is the live one, changed by engine callbacks as members come and go.
        return joinedUserIds;
    }

    /**
     * 获取已加入房间的人数
     *
     * @return 人数
     */
    public int getJoinedUserCount() {
        return joinedUserIds.size();
    }

    /**
     * 获取当前的房间 Id
     *
     * @return 房间id
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 当前用户是否还在会议中
     *
     * @return true or false
     */
    public boolean isInConference() {
        // Before any join, the null channel short-circuits; after that, each call asks the engine.
        if (channelId == null) {
            return false;
        }
        RTCLogger.INSTANCE.info("MeetingSession", "isInConference = " + api.isInChannel(channelId));
        return api.isInChannel(channelId);
    }

    /**
     * 会议混流回调是否开启
     *
     * @return true or false
     */
    public boolean isMixDataCallbackEnabled() {
        return mixDataCallbackEnabled;
    }

    /**
     * 扬声器是否静音
     *
     * @return true or false
     */
    public boolean isSpeakerMuted() {
        return api.getSpeakerMute();
    }

    /**
     * 离开会议
     */
    public void leaveRoom() {
        // Taken so that a leave cannot interleave with joinRoomInternal on the join thread.
        synchronized (stateLock) {
            RTCLogger.INSTANCE.info("MeetingSession", "leaveRoom: " + userId + ", " + channelId);
            if (!isInConference()) {
                RTCLogger.INSTANCE.warn("MeetingSession", "already leaved room !");
                return;
            }
            // Leaves every channel. Member and window cleanup happens later, when the engine's
            // leave event reaches onEvent.
            api.leaveChannelAll();
        }
    }

    /**
     * 暂停会议内流媒体数据，可用于用户在前后台之间切换
     */
    public void pauseConference() {
        api.pauseChannel();
    }

    /**
     * 恢复会议内流媒体数据，可用于用户在前后台之间切换
     */
    public void resumeConference() {
        api.resumeChannel();
    }

    /**
     * 关闭会议混流回调
     *
     * @return 0
     */
    public int disableMixDataCallback() {
        RTCLogger.INSTANCE.info("MeetingSession", "setMixDataCallbackDisabled +");
        // Calling this when callbacks are already off is a no-op returning 0.
        if (!mixDataCallbackEnabled) {
            RTCLogger.INSTANCE.warn("MeetingSession", "setMixDataCallbackDisabled failed, callback already stopped !");
            return 0;
        }
        // The video callback is cleared only when video is enabled, mirroring how
        // enableMixDataCallback installed it.
        if (videoEnabled) {
            VideoMgr.setVideoFrameCallback(null);
            RTCLogger.INSTANCE.info("MeetingSession", "clearMixerVideos !");
        }
        AudioMgr.setAudioFrameCallback(null);
        mixDataCallbackEnabled = false;
        RTCLogger.INSTANCE.info("MeetingSession", "setMixDataCallbackDisabled success !");
        return 0;
    }

    @Override
    public void onAVStatistic(int type, String json, int status) {
        // Types 1 to 5 are forwarded unchanged, with the json argument passed on as the user id;
        // other types are dropped.
        RTCLogger.INSTANCE.debug("MeetingSession", "stream stats changed: type = " + type + " userId = " + json + " value = " + status);
        switch (type) {
            case 1: {
                notifyStreamStats(json, 1, status);
                break;
            }
            case 2: {
                notifyStreamStats(json, 2, status);
                break;
            }
            case 3: {
                notifyStreamStats(json, 3, status);
                break;
            }
            case 4: {
                notifyStreamStats(json, 4, status);
                break;
            }
            case 5: {
                notifyStreamStats(json, 5, status);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBroadcast(int i, String s, String s1, String s2, String s3) {

    }

    @Override
    public void onEvent(int event, int error, String channel, Object param) {
        // Each case reacts by code. 2 applies engine defaults and reports join success. 3 reports
        // the error. 5 clears members and detaches windows. 10 and 11 report reconnect states. 200
        // binds a window to the user in param. 208, 64 (only with error 0) and 67 unbind it. 65
        // reports a kick-out. 66 forwards an audio level.
        RTCLogger.INSTANCE.info("MeetingSession", "onEvent: " + event + ", " + error + ", " + channel + ", " + param);
        switch (event) {
            case 2:{
                initEngineDefaults();
                notifyJoinRoomResult(0);
                break;
            }
            case 3:{
                notifyJoinRoomResult(error);
                break;
            }
            case 5:{
                joinedUserIds.clear();
                for (RTCVideoWindow window : remoteWindows) {
                    // Windows are detached here without the overlay removal, visibility change or
                    // listener call that unsubscribeRemoteVideo makes.
                    window.detach();
                }
                // Only after destroy is the pool emptied; a plain leaveRoom keeps the windows for
                // the next join.
                if (destroyed) {
                    remoteWindows.clear();
                }
                break;
            }
            case 10:{
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.RECONNECTING, 0);
                }
                break;
            }
            case 11:{
                if (conferenceStateListener != null) {
                    // An error of 0 means RECONNECTED; any other value is passed along with
                    // RECONNECT_FAIL.
                    if (error == 0) {
                        conferenceStateListener.onConferenceStateChanged(RTCConferenceState.RECONNECTED, error);
                    } else {
                        conferenceStateListener.onConferenceStateChanged(RTCConferenceState.RECONNECT_FAIL, error);
                    }
                }
                break;
            }
            case 200:{
                if (param != null) {
                    if (remoteWindowEventListener != null) {
                        remoteWindowEventListener.onFirstRemoteFrameArrived(param.toString());
                    }
                    // Window binding is driven by a user's first frame arriving, not by that user
                    // joining.
                    subscribeRemoteVideo(param.toString());
                }
                break;
            }
            case 208:{
                if (param != null) {
                    RTCLogger.INSTANCE.info("MeetingSession", param.toString() + " video off");
                    unsubscribeRemoteVideo(param.toString());
                }
                break;
            }
            case 65:{
                notifyConferenceStateChanged(RTCConferenceState.USER_KICKOUT_BY_HOST, 0);
                break;
            }
            case 64:{
                if (error == 0) {
                    unsubscribeRemoteVideo(param.toString());
                }
                break;
            }
            case 66:{
                if (audioLevelCallback != null) {
                    // The event's error argument is what the callback receives as the level.
                    audioLevelCallback.onAudioLevelChanged(param.toString(), error);
                }
                break;
            }
            case 67:{
                unsubscribeRemoteVideo(param.toString());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onMemberChange(String s, MemberChange[] members, boolean isUpdate) {
        // In the initial list (isUpdate false) the local user is skipped, so for an initial list
        // of local, a and b, only a and b are added. A join already in the list fires nothing. A
        // leave removes the user, unbinds any window and fires the leave callback even if the user
        // was never listed.
        RTCLogger.INSTANCE.info("MeetingSession", "onMemberChange: channel id = " + s + ", isUpdate = " + isUpdate + ", " + members);
        if (members != null) {
            for (int i = 0; i < members.length; i++) {
                MemberChange change = members[i];
                if (!isUpdate && isLocalUser(change.userID)) {
                    continue;
                }
                if (change.isJoin && !joinedUserIds.contains(change.userID)) {
                    joinedUserIds.add(change.userID);
                    RTCLogger.INSTANCE.info("MeetingSession", "onMemberChange: join room: channel id = " + s + ", user id = " + change.userID + " count = " + joinedUserIds.size());
                    if (userEventListener != null) {
                        userEventListener.onUserJoinConference(change.userID);
                    }
                } else if (!change.isJoin) {
                    joinedUserIds.remove(change.userID);
                    unsubscribeRemoteVideo(change.userID);
                    RTCLogger.INSTANCE.info("MeetingSession", "onMemberChange: leave room: channel id = " + s + ", user id = " + change.userID + " count = " + joinedUserIds.size());
                    if (userEventListener != null) {
                        userEventListener.onUserLeaveConference(change.userID);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestRestAPI(int requestId, int error, String query, String result) {

    }

    @Override
    public void onWindowChanged(RTCVideoWindow window) {

    }

    /**
     * 启用会议混流回调
     *
     * @return 0
     */
    public int enableMixDataCallback() {
        RTCLogger.INSTANCE.info("MeetingSession", "setMixDataCallbackEnabled +");
        if (mixDataCallbackEnabled) {
            RTCLogger.INSTANCE.warn("MeetingSession", "setMixDataCallbackEnabled failed, callback already started !");
            return 0;
        }
        // The mixer is set up only when video is on and setMixVideoSize gave positive sizes; that
        // call also guarantees localWindowRect is non-null here.
        if (videoEnabled && mixWidth > 0 && mixHeight > 0) {
            VideoMgr.setMixVideoSize(mixWidth, mixHeight);
            String localUser = userId;
            VideoMgr.addMixOverlayVideo(localUser, localWindowRect.left, localWindowRect.top, 0, localWindowRect.width(), localWindowRect.height(), 0);
            // Remote users bound before mixing started get their overlays now; users bound later
            // get them through subscribeRemoteVideo.
            for (RTCVideoWindow window : remoteWindows) {
                String userId = window.getUserId();
                if (userId != null) {
                    addRemoteWindowOverlay(window, userId);
                }
            }
            RTCLogger.INSTANCE.info("MeetingSession", "setMixerMainVideo: " + mixWidth + "" + mixHeight);
        }
        if (videoEnabled) {
            VideoMgr.setVideoFrameCallback(videoFrameCallback);
        }
        AudioMgr.setAudioFrameCallback(audioFrameCallback);
        mixDataCallbackEnabled = true;
        RTCLogger.INSTANCE.info("MeetingSession", "setMixDataCallbackEnabled success !");
        return 0;
    }

    /**
     * 开始发送本地音频数据
     *
     * @return 0
     */
    public int startLocalAudioPublish() {
        RTCLogger.INSTANCE.info("MeetingSession", "startLocalAudioPublish +");
        // Only flips the flag; no engine call is made, and inputAudioFrame accepts frames from now
        // on.
        audioPublishing = true;
        RTCLogger.INSTANCE.info("MeetingSession", "startLocalAudioPublish -");
        return 0;
    }

    /**
     * 开始发送本地视频数据
     *
     * @return 0
     */
    public int startLocalVideoPublish() {
        RTCLogger.INSTANCE.info("MeetingSession", "startLocalVideoPublish +");
        // Only flips the flag; inputVideoFrame accepts frames from now on.
        videoPublishing = true;
        RTCLogger.INSTANCE.info("MeetingSession", "startLocalVideoPublish -");
        return 0;
    }

    /**
     * 开始 RTC 推流，推流状态回调在 {@link #setConferenceStateListener(RTCConferenceStateChangedListener listener)} 中进行回调
     *
     * @return 错误码，0：调用成功，错误码：调用失败
     */
    public int startRTCStreaming() {
        RTCLogger.INSTANCE.info("MeetingSession", "start rtc streaming +");
        // 2002 is returned while not in a channel, and the publishing flags are left untouched.
        if (!isInConference()) {
            RTCLogger.INSTANCE.error("MeetingSession", "startRTCStreaming failed, not join room !");
            return 2002;
        }
        // Video starts only when the session was built with video; audio always starts.
        if (!videoPublishing && videoEnabled) {
            startLocalVideoPublish();
        }
        if (!audioPublishing) {
            startLocalAudioPublish();
        }
        RTCLogger.INSTANCE.info("MeetingSession", "start rtc streaming success !");
        return 0;
    }

    /**
     * 停止发送本地音频数据
     *
     * @return 0
     */
    public int stopLocalAudioPublish() {
        RTCLogger.INSTANCE.info("MeetingSession", "stopLocalAudioPublish +");
        audioPublishing = false;
        RTCLogger.INSTANCE.info("MeetingSession", "stopLocalAudioPublish -");
        return 0;
    }

    /**
     * 停止发送本地视频数据
     *
     * @return 0
     */
    public int stopLocalVideoPublish() {
        RTCLogger.INSTANCE.info("MeetingSession", "stopLocalVideoPublish +");
        videoPublishing = false;
        // Besides clearing the flag, this tells the native engine to stop its video input.
        NativeEngine.stopInputVideoFrame();
        RTCLogger.INSTANCE.info("MeetingSession", "stopLocalVideoPublish -");
        return 0;
    }

    /**
     * 停止 RTC 推流
     *
     * @return 0
     */
    public int stopRTCStreaming() {
        RTCLogger.INSTANCE.info("MeetingSession", "stop rtc streaming");
        if (videoEnabled) {
            stopLocalVideoPublish();
        }
        stopLocalAudioPublish();
        // Every bound remote window is unbound, so overlays are removed and the listener sees each
        // detach.
        for (RTCVideoWindow window : remoteWindows) {
            String userId = window.getUserId();
            if (userId != null) {
                unsubscribeRemoteVideo(userId);
            }
        }
        // Resetting these makes the first good frame after a restart fire the publish-success
        // state again.
        videoPublished = false;
        audioPublished = false;
        RTCLogger.INSTANCE.info("MeetingSession", "stop rtc streaming success !");
        return 0;
    }

    /**
     * 销毁 MeetingSession 对象
     */
    public void destroy() {
        // The flag comes first so the leave event clears the pool. Streaming stops while still in
        // the channel, then the room is left, the engine uninitialized, and the callback cleared
        // so no later events reach this object.
        destroyed = true;
        stopRTCStreaming();
        leaveRoom();

        api.unInit();
        api.SetCallback(null);
    }

    /**
     * Returns false for a null user, when not in a channel, or when no window is idle. Otherwise
     * it registers the overlay before attaching, even if mixing is off, and posts the visibility
     * change to the main thread.
     */
    public boolean subscribeRemoteVideo(String userId) {
        RTCLogger.INSTANCE.info("MeetingSession", "subscribe remote video streaming: " + userId);
        if (userId == null) {
            RTCLogger.INSTANCE.error("MeetingSession", "subscribeVideoStream failed: userId is null !");
            return false;
        }
        if (!isInConference()) {
            RTCLogger.INSTANCE.error("MeetingSession", "subscribeVideoStream failed: not in conference !");
            return false;
        }
        RTCVideoWindow remoteVideoWindow = findIdleRemoteWindow();
        if (remoteVideoWindow == null) {
            RTCLogger.INSTANCE.error("MeetingSession", "subscribeVideoStream failed: no idle window");
            return false;
        }
        addRemoteWindowOverlay(remoteVideoWindow, userId);
        // The render id returned by attach is only logged.
        int renderId = remoteVideoWindow.attach(userId);
        setRemoteWindowVisibility(remoteVideoWindow, View.VISIBLE);
        if (remoteWindowEventListener != null) {
            remoteWindowEventListener.onRemoteWindowAttached(remoteVideoWindow, userId);
        }
        RTCLogger.INSTANCE.info("MeetingSession", "render id = " + renderId + ", user = " + userId);
        return true;
    }

    /**
     * Returns false for a null user or one with no bound window. Otherwise it removes the mixer
     * overlay, detaches, hides the window on the main thread and notifies the listener.
     */
    public boolean unsubscribeRemoteVideo(String userId) {
        RTCLogger.INSTANCE.info("MeetingSession", "unsubscribe remote video streaming: " + userId);
        if (userId == null) {
            RTCLogger.INSTANCE.error("MeetingSession", "subscribeVideoStream failed: userId is null !");
            return false;
        }
        RTCVideoWindow window = findRemoteWindowByUserId(userId);
        if (window == null) {
            return false;
        }
        removeRemoteWindowOverlayRect(userId);
        window.detach();
        setRemoteWindowVisibility(window, View.INVISIBLE);
        if (remoteWindowEventListener != null) {
            remoteWindowEventListener.onRemoteWindowDetached(window, userId);
        }
        RTCLogger.INSTANCE.info("MeetingSession", "unsubscribe remote video streaming success: " + userId);
        return true;
    }

    /**
     * 添加要绑定的会议的远端渲染窗口显示位置信息
     *
     * @param rtcVideoWindow 渲染窗口信息，具体查看 RTCVideoWindow
     */
    public void addRemoteWindow(RTCVideoWindow rtcVideoWindow) {
        // The window is appended without a duplicate check, and this session becomes its listener,
        // whose onWindowChanged does nothing.
        remoteWindows.add(rtcVideoWindow);
        rtcVideoWindow.setWindowListener(this);
        RTCLogger.INSTANCE.info("MeetingSession", "addRemoteWindow");
    }

    /**
     * 设置扬声器是否静音
     *
     * @param mute 是否静音
     * @return 0
     */
    public int setSpeakerMuted(boolean mute) {
        RTCLogger.INSTANCE.info("MeetingSession", "setSpeakerMuted: " + mute);
        api.setSpeakerMute(mute);
        return 0;
    }

    private boolean isLocalUser(String userId) {
        // Compares against the user id stored by the last join; a null argument would throw.
        return userId.equals(this.userId);
    }

    private void notifyJoinRoomResult(int status) {
        if (joinRoomListener == null) {
            return;
        }
        // Status 0 means success; any other value is passed to onJoinRoomError as the error code.
        if (status == 0) {
            joinRoomListener.onJoinRoomSuccess();
        } else {
            joinRoomListener.onJoinRoomError(status);
        }
        // Clearing the listener makes each join report at most one result through this method.
        joinRoomListener = null;
    }

    public static void uninitSDK() {
        RTCLogger.INSTANCE.info("MeetingSession", "uninit +");
        // Clearing the flag afterwards lets a later initSDK store fresh credentials.
        YouMeManager.Uninit();
        initialized = false;
        RTCLogger.INSTANCE.info("MeetingSession", "uninit -");
    }

    /**
     * 设置本地渲染窗口的位置
     *
     * @param x      窗口左上角x坐标
     * @param y      窗口左上角y坐标
     * @param width  窗口宽度
     * @param height 窗口高度
     */
    public void setLocalWindowPosition(int x, int y, int width, int height) {
        RTCLogger.INSTANCE.info("MeetingSession", "setLocalWindowPosition: " + x + ", " + y + ", " + width + ", " + height);
        // The existing Rect is reused when present. For example, x=10, y=20, width 100 and height
        // 200 give right 110 and bottom 220.
        if (localWindowRect == null) {
            localWindowRect = new Rect(x, y, x + width, y + height);
        } else {
            localWindowRect.left = x;
            localWindowRect.top = y;
            localWindowRect.right = x + width;
            localWindowRect.bottom = y + height;
        }
        // While mixing is on, the local overlay moves at once; otherwise the rect is used at the
        // next enableMixDataCallback.
        if (isMixDataCallbackEnabled()) {
            VideoMgr.addMixOverlayVideo(userId, x, y, 0, width, height, 0);
        }
    }

    /**
     * 设置远端渲染窗口位置（绝对坐标）
     *
     * @param rtcVideoWindow 远端渲染窗口对象
     * @param x           x坐标
     * @param y           y坐标
     * @param width       宽度
     * @param height      高度
     */
    public void setRemoteWindowAbsoluteOverlayRect(RTCVideoWindow rtcVideoWindow, int x, int y, int width, int height) {
        // The rect is always stored on the window but pushed to the mixer only while mixing and
        // while the window is bound; a relative rect on the same window still takes precedence
        // later.
        rtcVideoWindow.setAbsoluteMixOverlayRect(x, y, width, height);
        if (isMixDataCallbackEnabled() && rtcVideoWindow.getUserId() != null) {
            addRemoteWindowOverlayRect(rtcVideoWindow.getAbsoluteMixOverlayRect(), rtcVideoWindow.getUserId());
        }
    }

    /**
     * 设置远端渲染窗口位置（相对坐标）
     *
     * @param rtcVideoWindow 远端渲染窗口对象
     * @param x           x坐标
     * @param y           y坐标
     * @param width       宽度
     * @param height      高度
     */
    public void setRemoteWindowRelativeOverlayRect(RTCVideoWindow rtcVideoWindow, float x, float y, float width, float height) {
        // Like the absolute variant, this pushes the rect only while mixing and bound, scaling it
        // by the current mix size.
        rtcVideoWindow.setRelativeMixOverlayRect(x, y, width, height);
        if (isMixDataCallbackEnabled() && rtcVideoWindow.getUserId() != null) {
            addRemoteWindowOverlayRectF(rtcVideoWindow.getRelativeMixOverlayRect(), rtcVideoWindow.getUserId());
        }
    }

    /**
     * 设置本地合图编码器的输出视频大小
     *
     * @param width  视频宽度
     * @param height 视频高度
     */
    public void setMixVideoSize(int width, int height) {
        // Nothing is sent to the mixer here; the size takes effect at the next
        // enableMixDataCallback, and the local rect defaults to the full frame only if none was
        // set.
        mixWidth = width;
        mixHeight = height;
        if (localWindowRect == null) {
            localWindowRect = new Rect(0, 0, mixWidth, mixHeight);
        }
        RTCLogger.INSTANCE.info("MeetingSession", "setMixVideoSize: " + width + "" + height);
    }

    /**
     * 加入房间接口
     *
     * @param userId    用户 Id，必填
     * @param channelId 房间 Id，必填
     * @param token     鉴权 Token，鉴权令牌。必填
     * @param listener  加入房间的回调，具体查看 JoinRoomListener
     */
    public void joinRoom(final String userId, final String channelId, final String token, JoinRoomListener listener) {
        RTCLogger.INSTANCE.info("MeetingSession", "joinRoom...");
        // A null listener throws at once, before any thread starts.
        if (listener == null) {
            throw new IllegalArgumentException("OnJoinRoomListener can't be null !");
        }
        this.joinRoomListener = listener;
        RTCLogger.INSTANCE.info("MeetingSession", "joinRoom: " + userId + ", " + channelId);
        // The join runs on a new thread because the auth request blocks on HTTP, so the listener
        // can be called from that thread or from the engine's callback thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                joinRoomInternal(userId, channelId, token);
            }
        }).start();
    }

    /**
     * 使用 App Key 加入房间
     *
     * @param userId  用户 Id
     * @param channelId 房间 Id
     * @param mode   加入模式
     * @param appKey  应用当前使用的 App Key
     * @param token  鉴权 Token，可为 null
     * @param listener 加入房间的回调，具体查看 JoinRoomListener
     */
    public void joinRoomWithAppKey(String userId, String channelId, int mode, String appKey, String token, JoinRoomListener listener) {
        RTCLogger.INSTANCE.info("MeetingSession", "joinRoom...");
        if (listener == null) {
            throw new IllegalArgumentException("OnJoinRoomListener can't be null !");
        }
        this.joinRoomListener = listener;
        RTCLogger.INSTANCE.info("MeetingSession", "joinRoom: " + userId + ", " + appKey + ", " + channelId);
        // This path skips the HTTP auth and runs on the caller's thread; a join refused by the
        // engine is reported before this returns, while success comes later through the join
        // event.
        joinChannelWithAppKey(userId, channelId, mode, appKey, token);
    }

    private void joinRoomInternal(String userId, String channelId, String token) {
        synchronized (stateLock) {
            RTCLogger.INSTANCE.info("MeetingSession", "joinRoomInternal: " + userId + ", " + channelId);
            // Checks run in order: engine not initialized reports -4, already in a channel reports
            // success, and a null argument reports -2.
            if (!isEngineInitialized()) {
                RTCLogger.INSTANCE.error("MeetingSession", "RTC Engine is not initialized !");
                notifyJoinRoomResult(-4);
                return;
            }
            if (isInConference()) {
                RTCLogger.INSTANCE.warn("MeetingSession", "already joined room !");
                notifyJoinRoomResult(0);
                return;
            }
            if (userId == null || channelId == null || token == null) {
                RTCLogger.INSTANCE.error("MeetingSession", "joinRoom failed, invalid params !");
                // This error goes straight to the listener instead of through
                // notifyJoinRoomResult.
                joinRoomListener.onJoinRoomError(-2);
                return;
            }
            // Surrounding spaces are dropped, so " room1 " becomes "room1" for both the auth URL
            // and the engine join.
            channelId = channelId.trim();
            JSONObject response = requestRoomInfoByToken(authHost, userId, channelId, token);
            // When the request failed, requestRoomInfoByToken has already reported its own code
            // and cleared the listener, so this 2010 reaches the listener only if none was
            // reported yet.
            if (response == null) {
                RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed, response is null !");
                notifyJoinRoomResult(2010);
                return;
            }
            try {
                // A missing key makes getString throw, which the catch below reports as 2010.
                String appKey = response.getString("app_key");
                String authToken = response.getString("token");
                if (appKey == null || authToken == null) {
                    RTCLogger.INSTANCE.error("MeetingSession", "appKey or token is null !!!");
                    notifyJoinRoomResult(-11);
                    return;
                }
                RTCLogger.INSTANCE.info("MeetingSession", "ok, qiniu auth success !");
                joinChannelWithAppKey(userId, channelId, 5, appKey, authToken);
            } catch (JSONException e) {
                notifyJoinRoomResult(2010);
            }
        }
    }

    private void joinChannelWithAppKey(String userId, String channelId, int mode, String appKey, String token) {
        // The ids are stored before the engine call so isLocalUser and isInConference work when
        // the join events arrive.
        this.channelId = channelId;
        this.userId = userId;
        // A null token leaves any previously set engine token in place.
        if (null != token) {
            api.setToken(token);
        }
        int ret = api.joinChannelSingleModeWithAppKey(userId, channelId, mode, appKey);
        // A nonzero engine result is reported right away; success waits for the join event in
        // onEvent.
        if (0 != ret) {
            notifyJoinRoomResult(ret);
        }
    }

    /**
     * 设置远端渲染窗口事件监听，绑定远端渲染窗口前，开发者可通过此函数来监听远端渲染窗口的绑定状态
     *
     * @param listener 远端渲染窗口事件监听
     */
    public final void setRemoteWindowEventListener(RTCRemoteWindowEventListener listener) {
        remoteWindowEventListener = listener;
    }

    /**
     * 设置用户事件监听，通过此函数设置用户事件监听，开发者可以监听用户加入和离开会议事件
     *
     * @param listener 用户事件监听
     */
    public final void setUserEventListener(RTCUserEventListener listener) {
        userEventListener = listener;
    }

    /**
     * 设置远端媒体订阅事件监听
     *
     * @param callback 远端媒体订阅事件监听
     */
    public final void setMediaSubscribeCallback(RTCMediaSubscribeCallback callback) {
        mediaSubscribeCallback = callback;
    }

    /**
     * 设置连麦状态监听，通过此函数设置连麦状态监听，开发者可以监听会议的连接和重连状态
     *
     * @param listener 连麦状态监听
     */
    public final void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        conferenceStateListener = listener;
    }

    /**
     * 设置远端音浪大小回调，通过此函数设置监听远端音浪大小的回调接口
     *
     * @param callback 远端音浪大小回调
     */
    public final void setAudioLevelCallback(RTCAudioLevelCallback callback) {
        audioLevelCallback = callback;
    }

    /**
     * 设置连通性统计回调
     *
     * @param callback 连通性统计回调
     */
    public final void setStreamStatsCallback(RTCStreamStatsCallback callback) {
        streamStatsCallback = callback;
    }

    /**
     * 设置会议合图编码器视频帧混合时回调函数
     *
     * @param mixListener 会议合图编码器视频帧混合时回调
     */
    public final void setVideoMixListener(VideoMixListener mixListener) {
        videoMixListener = mixListener;
    }

    /**
     * 设置会议合图编码器音频帧混合时回调函数
     *
     * @param mixListener 会议合图编码器音频帧混合时回调
     */
    public final void setAudioMixListener(AudioMixListener mixListener) {
        audioMixListener = mixListener;
    }

    /**
     * 添加摄像头输入的视频数据，未开始发送本地视频时该函数不会有效果
     *
     * @param data     视频图像数据
     * @param len      视频图像数据的长度(byte[] data)
     * @param width    视频图像数据的宽
     * @param height   视频图像数据的高
     * @param rotation 视频图像数据的旋转角度
     * @param mirror   视频图像是否镜像
     * @param format   视频图像数据的格式
     * @param tms      视频图像数据的时间戳，单位纳秒
     * @return 当输入成功时返回true，否则返回false
     */
    public boolean inputVideoFrame(byte[] data, int len, int width, int height, int rotation, boolean mirror, int format, long tms) {
        RTCLogger.INSTANCE.debug("MeetingSession", "inputVideoFrame +");
        // Returns false while video is not publishing, so frames before startRTCStreaming are
        // dropped.
        if (!videoPublishing) {
            return false;
        }
        // A frame dropped by the rate limiter still counts as accepted and returns true without
        // reaching the engine.
        if (videoFrameLimiter.shouldDropFrame()) {
            return true;
        }
        // Nanoseconds become milliseconds: 33,366,666,667 ns gives pts 33,366.
        long pts = tms / 1000 / 1000;
        boolean status = NativeEngine.inputVideoFrame(data, len, width, height, format, rotation, mirror ? 1 : 0, pts);
        // Each failed frame fires VIDEO_PUBLISH_FAILED and resets videoPublished, so the next good
        // frame fires success again.
        if (!status) {
            RTCLogger.INSTANCE.error("MeetingSession", "inputVideoFrame failed, size = " + len);
            notifyConferenceStateChanged(RTCConferenceState.VIDEO_PUBLISH_FAILED, 0);
            videoPublished = false;
            return false;
        }
        // Success is reported only on the first good frame after starting or after a failure.
        if (!videoPublished && videoPublishing) {
            notifyConferenceStateChanged(RTCConferenceState.VIDEO_PUBLISH_SUCCESS, 0);
            videoPublished = true;
        }
        RTCLogger.INSTANCE.debug("MeetingSession", "inputVideoFrame: pts = " + pts + " ms, len = " + len + " bytes ! w = " + width + "" + height + "" + format + ", rotation = " + rotation + ", mirror = " + mirror);
        return true;
    }

    /**
     * 添加麦克风输入的声音数据，未开始发送本地音频时该函数不会有效果
     *
     * @param data 音频数据
     * @param len  音频数据长度
     * @param tms  音频数据的时间戳，单位纳秒
     * @return 当输入成功时返回true，否则返回false
     */
    public boolean inputAudioFrame(byte[] data, int len, long tms) {
        RTCLogger.INSTANCE.debug("MeetingSession", "inputAudioFrame +");
        // Returns false while audio is not publishing; unlike video, audio frames are never rate
        // limited.
        if (!audioPublishing) {
            return false;
        }
        // Same nanosecond to millisecond conversion as inputVideoFrame.
        long pts = tms / 1000 / 1000;
        boolean status = NativeEngine.inputAudioFrame(data, len, pts);
        // A failure fires AUDIO_PUBLISH_FAILED and resets audioPublished, so the next good frame
        // reports success again.
        if (!status) {
            RTCLogger.INSTANCE.error("MeetingSession", "inputAudioFrame failed, size = " + len);
            notifyConferenceStateChanged(RTCConferenceState.AUDIO_PUBLISH_FAILED, 0);
            audioPublished = false;
            return false;
        }
        if (!audioPublished && audioPublishing) {
            notifyConferenceStateChanged(RTCConferenceState.AUDIO_PUBLISH_SUCCESS, 0);
            audioPublished = true;
        }
        RTCLogger.INSTANCE.debug("MeetingSession", "inputAudioFrame: " + len + " bytes, timestamp = " + pts);
        return true;
    }

    /**
     * 将用户踢出房间，一般用于主播踢出连麦用户
     *
     * @param channelId             房间 ID
     * @param remoteGlSurfaceViewId 远端窗口 GLSurfaceView 的 id
     * @return 是否踢出成功
     */
    public boolean kickoutUserByGlSurfaceViewId(String channelId, int remoteGlSurfaceViewId) {
        // The user is found through a bound window's surface view id; an unbound id returns false
        // without an engine call.
        String kickoutUserId = getUserIdByGlSurfaceViewId(remoteGlSurfaceViewId);
        if (kickoutUserId == null) {
            RTCLogger.INSTANCE.error("MeetingSession", "kickoutUser no user attached with glSurfaceViewId: " + remoteGlSurfaceViewId);
            return false;
        }
        return kickoutUser(channelId, kickoutUserId);
    }

    /**
     * 将用户踢出房间，一般用于主播踢出连麦用户
     *
     * @param channelId 房间 ID
     * @param userId    用户 ID
     * @return 是否踢出成功
     */
    public boolean kickoutUser(String channelId, String userId) {
        // True only when the engine returns 0.
        return api.kickOtherFromChannel(userId, channelId, 0) == 0;
    }

    /**
     * 设置 RTC SDK的配置参数
     *
     * @param conferenceOptions RTC SDK的配置参数
     */
    public void setConferenceOptions(RTCConferenceOptions conferenceOptions) {
        RTCLogger.INSTANCE.info("MeetingSession", "setConferenceOptions +");
        // Options are ignored until the engine is initialized, so this must follow a constructor
        // whose api.init succeeded.
        if (!isEngineInitialized()) {
            RTCLogger.INSTANCE.error("MeetingSession", "unInitialized!!!");
            return;
        }

        this.conferenceOptions = conferenceOptions;

        // The limiter takes the encoding frame rate that inputVideoFrame is paced to.
        videoFrameLimiter.setFps(conferenceOptions.getVideoEncodingFps());

        api.setAutoSendStatus(true);

        // Landscape passes width then height; otherwise they are swapped, so a 640x360 setting in
        // portrait becomes setVideoNetResolution(360, 640).
        if (conferenceOptions.getVideoEncodingOrientation() == RTCConferenceOptions.VIDEO_ENCODING_ORIENTATION.LAND) {
            api.setVideoNetResolution(
                    conferenceOptions.getVideoEncodingWidth(),
                    conferenceOptions.getVideoEncodingHeight());
        } else {
            api.setVideoNetResolution(
                    conferenceOptions.getVideoEncodingHeight(),
                    conferenceOptions.getVideoEncodingWidth());
        }

        api.setAudioQuality(0);

        api.setVideoNoFrameTimeout(10000);

        api.setAVStatisticInterval(conferenceOptions.getStreamStatsInterval());
        api.setVideoCodeBitrate(
                conferenceOptions.getMinVideoBitrate(),
                conferenceOptions.getMaxVideoBitrate());

        api.setVideoHardwareCodeEnable(conferenceOptions.isHardwareCodecEnabled());
        RTCLogger.INSTANCE.info("MeetingSession", "setConferenceOptions -");
    }

    /**
     * 启用会议内语音音量大小回调
     *
     * @param enabled 是否开启
     * @return 错误码，0：调用成功，错误码：调用失败
     */
    public int enableFarendVoiceLevel(boolean enabled) {
        voiceLevelEnabled = enabled;
        // A nonzero interval turns far-end level callbacks on and 0 turns them off; the engine's
        // return code is passed back.
        if (voiceLevelEnabled) {
            return api.setFarendVoiceLevelCallback(10);
        }
        return api.setFarendVoiceLevelCallback(0);
    }

    private void setRemoteWindowVisibility(final RTCVideoWindow remoteVideoWindow, final int remoteLiveRoomWindowVisible) {
        // View changes must run on the Android main thread, and subscribe and unsubscribe are
        // called from engine callbacks. The change is posted, so listeners may run before the
        // window is actually shown or hidden.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                remoteVideoWindow.setVisibility(remoteLiveRoomWindowVisible);
            }
        });
    }

    private void notifyConferenceStateChanged(RTCConferenceState state, int code) {
        RTCLogger.INSTANCE.info("MeetingSession", "notifyConferenceStateChanged: " + state + ", extra = " + code);
        if (conferenceStateListener != null) {
            conferenceStateListener.onConferenceStateChanged(state, code);
        }
    }

    /**
     * The stats type from onAVStatistic arrives here as status, and the engine's status value as
     * value.
     */
    private void notifyStreamStats(String recvUserId, int status, int value) {
        if (streamStatsCallback != null) {
            streamStatsCallback.onStreamStatsChanged(recvUserId, status, value);
        }
    }

    private JSONObject requestRoomInfoByToken(String host, String userId, String channelId, String token) {
        // Host, room, user and token are joined into the GET URL as given, with no encoding.
        String request = "http://" + host + "/v1/rooms/" + channelId + "/auth?user=" + userId + "&token=" + token;
        RTCLogger.INSTANCE.info("MeetingSession", "do auth...");
        HttpURLConnection connection = null;
        try {
            URL url = new URL(request);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Only the connect timeout is set, at 10 seconds; a timeout is reported as 2012 below.
            connection.setConnectTimeout(10 * 1000);
            int responseCode = connection.getResponseCode();
            RTCLogger.INSTANCE.info("MeetingSession", "auth response code: " + responseCode);
            if (responseCode == 200) {
                // A positive Content-Length is required because the body buffer is sized from it;
                // a missing or zero length reports 2011.
                int ContentLength = connection.getContentLength();
                if (ContentLength <= 0) {
                    RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed, ContentLength: " + ContentLength);
                    notifyJoinRoomResult(2011);
                    return null;
                }
                InputStream stream = connection.getInputStream();
                byte[] responses = new byte[ContentLength];
                // One read fills what it can; only the bytes actually read are parsed as JSON.
                int bytesRead = stream.read(responses);
                stream.close();
                if (bytesRead <= 0) {
                    RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed, InputStream read failed !");
                    notifyJoinRoomResult(2011);
                    return null;
                }
                String resString = new String(responses, 0, bytesRead);
                return new JSONObject(resString);
            } else if (responseCode == 400) {
                RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed, responseCode: " + responseCode);
                notifyJoinRoomResult(2006);
            } else if (responseCode == 401) {
                RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed, responseCode: " + responseCode);
                notifyJoinRoomResult(2007);
            } else if (responseCode == 612 || responseCode == 404) {
                RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed, responseCode: " + responseCode);
                notifyJoinRoomResult(2008);
            } else {
                RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed, responseCode: " + responseCode);
                notifyJoinRoomResult(2001);
            }
        } catch (MalformedURLException e) {
            RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed:" + e.getMessage());
            notifyJoinRoomResult(2009);
        } catch (SocketTimeoutException e) {
            RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed:" + e.getMessage());
            notifyJoinRoomResult(2012);
        } catch (JSONException e) {
            RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed:" + e.getMessage());
            notifyJoinRoomResult(2010);
        } catch (IOException e) {
            RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed:" + e.getMessage());
            notifyJoinRoomResult(2011);
        } catch (Exception e) {
            RTCLogger.INSTANCE.error("MeetingSession", "requestRoomInfoByToken failed:" + e.getMessage());
            notifyJoinRoomResult(-1000);
        }
        return null;
    }

    /**
     * 会议合图编码器音频帧混合回调
     */
    public interface AudioMixListener {
        /**
         * 音频帧混合回调
         *
         * @param data 音频数据
         * @param len  音频数据数据长度
         * @param tms  音频数据的时间戳
         */
        void onAudioMixed(byte[] data, int len, long tms);
    }

    /**
     * 会议合图编码器视频帧混合回调
     */
    public interface VideoMixListener {
        /**
         * 视频帧混合回调
         *
         * @param data     合图编码器的视频图像数据
         * @param width    合图编码器的视频图像数据的宽
         * @param height   合图编码器的视频图像数据的高
         * @param rotation 合图编码器的视频图像数据的旋转角度
         * @param mirror   合图编码器的视频图像是否镜像
         * @param format   合图编码器的视频图像数据的格式
         * @param tms      合图编码器的视频图像数据的时间戳
         */
        void onVideoMixed(byte[] data, int width, int height, int rotation, boolean mirror, int format, long tms);
    }

    /**
     * 加入房间接口回调
     */
    public interface JoinRoomListener {
        /**
         * 加入房间成功
         */
        void onJoinRoomSuccess();

        /**
         * 加入房间失败
         *
         * @param errorCode 失败原因码
         */
        void onJoinRoomError(int errorCode);
    }
}
