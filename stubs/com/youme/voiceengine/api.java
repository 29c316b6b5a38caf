// Stand-in for the YouMe voice/video engine (com.youme.voiceengine): the engine's static API. It keeps the
// engine's state in-process (initialised, the channel joined, its members, mute and quality settings) and calls
// the callback in the order the engine would: joining reports event 2 (or 3 on failure), leaving reports event 5.
// Other users and server events are delivered by a test or the IM stand-in through receive*, never by a timer.
package com.youme.voiceengine;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class api {
    static final Object LOCK = new Object();
    private static final int OK = 0, ERR_NOT_INIT = -1, ERR_INVALID_PARAM = -2, ERR_WRONG_STATE = -3;
    private static final int EVENT_JOIN_OK = 2, EVENT_JOIN_FAILED = 3, EVENT_LEAVED_ALL = 5;

    static YouMeAudioCallbackInterface audioCallback;
    static boolean videoInputActive;

    private static YouMeCallBackInterface callback;
    private static boolean inited, paused, externalInput, autoSendStatus, hardwareCodec, speakerMute, micMute;
    private static String token, logPath, channel, localUser;
    private static final Set<String> members = new LinkedHashSet<>();
    private static int volume = 100, audioQuality, noFrameTimeoutMs, statInterval, voiceLevelMax;
    private static int netWidth, netHeight, minBitrate, maxBitrate;

    private api() { }

    static boolean canSend() { return inited && channel != null && !paused; }

    public static void SetCallback(YouMeCallBackInterface cb) { synchronized (LOCK) { callback = cb; } }

    public static int init(String appKey, String appSecret, int region, String extServerRegion) {
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) return ERR_INVALID_PARAM;
        synchronized (LOCK) { inited = true; }
        return OK;
    }

    public static boolean isInited() { synchronized (LOCK) { return inited; } }

    public static int unInit() {
        leaveChannelAll();
        synchronized (LOCK) { inited = false; }
        return OK;
    }

    public static void setExternalInputMode(boolean enabled) { synchronized (LOCK) { externalInput = enabled; } }

    public static void setUserLogPath(String path) { synchronized (LOCK) { logPath = path; } }

    /**
     * Both levels are ignored in this stub, whereas the engine applies them to its console and
     * file logging.
     */
    public static void setLogLevel(int consoleLevel, int fileLevel) { }

    public static void SetVideoCallback() { }

    public static void setToken(String t) { synchronized (LOCK) { token = t; } }

    /** Joins one channel as userId; the result comes as event 2 (joined) or 3 (failed) on the callback. */
    public static int joinChannelSingleModeWithAppKey(String userId, String channelId, int role, String appKey) {
        YouMeCallBackInterface cb;
        int code = OK;
        synchronized (LOCK) {
            if (!inited) return ERR_NOT_INIT;
            if (userId == null || userId.isEmpty() || channelId == null || channelId.isEmpty()) return ERR_INVALID_PARAM;
            cb = callback;
            if (channel != null) code = ERR_WRONG_STATE;
            else {
                channel = channelId;
                localUser = userId;
                paused = false;
                members.clear();
                members.add(userId);
            }
        }
        if (cb != null) cb.onEvent(code == OK ? EVENT_JOIN_OK : EVENT_JOIN_FAILED, code, channelId, userId);
        return OK;
    }

    public static boolean isInChannel(String channelId) {
        synchronized (LOCK) { return channelId != null && channelId.equals(channel); }
    }

    /** Reports the channel's present members through onMemberChange (all as joins). */
    public static int getChannelUserList(String channelId, int maxCount, boolean notifyMemberChange) {
        YouMeCallBackInterface cb;
        List<MemberChange> list = new ArrayList<>();
        synchronized (LOCK) {
            if (channelId == null || !channelId.equals(channel)) return ERR_WRONG_STATE;
            for (String m : members) if (maxCount < 0 || list.size() < maxCount) list.add(new MemberChange(m, true));
            cb = callback;
        }
        if (cb != null) cb.onMemberChange(channelId, list.toArray(new MemberChange[0]), false);
        return OK;
    }

    public static int leaveChannelAll() {
        YouMeCallBackInterface cb;
        String left;
        synchronized (LOCK) {
            if (channel == null) return ERR_WRONG_STATE;
            left = channel;
            channel = null;
            localUser = null;
            members.clear();
            videoInputActive = false;
            cb = callback;
        }
        if (cb != null) cb.onEvent(EVENT_LEAVED_ALL, OK, left, null);
        return OK;
    }

    public static int pauseChannel() { synchronized (LOCK) { if (channel == null) return ERR_WRONG_STATE; paused = true; } return OK; }

    public static int resumeChannel() { synchronized (LOCK) { if (channel == null) return ERR_WRONG_STATE; paused = false; } return OK; }

    /** Removes another member from the channel; the member's leave is reported through onMemberChange. */
    public static int kickOtherFromChannel(String userId, String channelId, int lastTime) {
        YouMeCallBackInterface cb;
        synchronized (LOCK) {
            if (channelId == null || !channelId.equals(channel)) return ERR_WRONG_STATE;
            if (userId == null || userId.equals(localUser) || !members.remove(userId)) return ERR_INVALID_PARAM;
            cb = callback;
        }
        if (cb != null) cb.onMemberChange(channelId, new MemberChange[] {new MemberChange(userId, false)}, true);
        return OK;
    }

    public static void setSpeakerMute(boolean mute) { synchronized (LOCK) { speakerMute = mute; } }

    public static boolean getSpeakerMute() { synchronized (LOCK) { return speakerMute; } }

    public static void setMicrophoneMute(boolean mute) { synchronized (LOCK) { micMute = mute; } }

    public static void setVolume(int v) { synchronized (LOCK) { volume = Math.max(0, Math.min(100, v)); } }

    public static void setAutoSendStatus(boolean enabled) { synchronized (LOCK) { autoSendStatus = enabled; } }

    public static int setVideoNetResolution(int width, int height) {
        if (width <= 0 || height <= 0) return ERR_INVALID_PARAM;
        synchronized (LOCK) { netWidth = width; netHeight = height; }
        return OK;
    }

    public static void setAudioQuality(int quality) { synchronized (LOCK) { audioQuality = quality; } }

    public static void setVideoNoFrameTimeout(int timeoutMs) { synchronized (LOCK) { noFrameTimeoutMs = timeoutMs; } }

    public static void setAVStatisticInterval(int intervalMs) { synchronized (LOCK) { statInterval = intervalMs; } }

    public static void setVideoCodeBitrate(int minBitrateKbps, int maxBitrateKbps) {
        synchronized (LOCK) { minBitrate = minBitrateKbps; maxBitrate = maxBitrateKbps; }
    }

    public static void setVideoHardwareCodeEnable(boolean enabled) { synchronized (LOCK) { hardwareCodec = enabled; } }

    /** Asks for far-end voice levels up to maxLevel (0 turns them off); returns 0, or an error when not initialised. */
    public static int setFarendVoiceLevelCallback(int maxLevel) {
        synchronized (LOCK) {
            if (!inited) return ERR_NOT_INIT;
            voiceLevelMax = Math.max(0, maxLevel);
        }
        return OK;
    }

    // ---- the server side, delivered by a test or the IM stand-in ----

    /** Another user joined or left the channel the engine is in. */
    public static void receiveMemberChange(String channelId, String userId, boolean join) {
        YouMeCallBackInterface cb;
        synchronized (LOCK) {
            if (channelId == null || !channelId.equals(channel) || userId == null) return;
            if (join ? !members.add(userId) : !members.remove(userId)) return;
            cb = callback;
        }
        if (cb != null) cb.onMemberChange(channelId, new MemberChange[] {new MemberChange(userId, join)}, true);
    }

    /** A server event for the channel (reconnecting, first remote frame, kicked, voice level ...). */
    public static void receiveEvent(int event, int error, String channelId, Object param) {
        YouMeCallBackInterface cb;
        synchronized (LOCK) {
            if (channelId == null || !channelId.equals(channel)) return;
            cb = callback;
        }
        if (cb != null) cb.onEvent(event, error, channelId, param);
    }
}
