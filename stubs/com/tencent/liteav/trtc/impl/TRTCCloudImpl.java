// Stand-in for the Tencent TRTC SDK (com.tencent.liteav.trtc.impl): TRTCCloudImpl, the one in-process call engine
// behind TRTCCloud.sharedInstance. It keeps the room, local-device and remote-user state and reports it to the
// TRTCCloudListener on the main thread in the order a real engine does: enterRoom -> onEnterRoom(elapsed ms > 0)
// (or onError + onEnterRoom(negative code) when a parameter is missing), then the first local video/audio frame once
// preview/audio run inside the room; exitRoom -> onExitRoom(0). There is no camera, microphone or media server:
// views show nothing and snapshots have no picture (null). The other side of a call (remote users entering,
// leaving, switching video, the server dropping or closing the room) is driven from outside through the
// remoteUser*/connection*/closeRoom methods (by the IM stand-in or a test), never by a timer.
package com.tencent.liteav.trtc.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class TRTCCloudImpl extends TRTCCloud {
    private static final String TAG = "TRTCCloudImpl";
    // Error codes of this stand-in for a missing enterRoom argument.
    public static final int ERR_PARAM_NULL = -3316, ERR_SDKAPPID_INVALID = -3317, ERR_ROOM_ID_INVALID = -3318,
            ERR_USER_ID_INVALID = -3319, ERR_USER_SIG_INVALID = -3320;

    private static TRTCCloudImpl instance;

    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile TRTCCloudListener mTRTCListener;
    private final Map<String, RemoteUser> remoteUsers = new LinkedHashMap<>();
    private TRTCCloudDef.TRTCParams roomParams;
    private boolean inRoom;
    private boolean connected = true;
    private boolean frontCamera = true;
    private TXCloudVideoView localView;
    private boolean localPreview, localAudio, localAudioMuted, localVideoMuted;
    private boolean firstVideoSent, firstAudioSent;
    private int audioQuality, audioRoute, gSensorMode;
    private boolean encoderMirror;
    private TRTCCloudDef.TRTCRenderParams localRenderParams;
    private TRTCCloudDef.TRTCVideoEncParam encParam;
    private TRTCCloudListener.TRTCVideoFrameListener processListener;
    private boolean glContextCreated;
    private final Map<String, String> experimentalApi = new LinkedHashMap<>();

    private final TXDeviceManager deviceManager = new TXDeviceManager() {
        @Override public boolean isFrontCamera() { synchronized (TRTCCloudImpl.this) { return frontCamera; } }

        @Override public int switchCamera(boolean front) { synchronized (TRTCCloudImpl.this) { frontCamera = front; } return 0; }
    };

    private static final class RemoteUser {
        boolean video, audio;
        TXCloudVideoView view;
        TRTCCloudDef.TRTCRenderParams renderParams;
    }

    protected TRTCCloudImpl(Context context) { appContext = context == null ? null : context.getApplicationContext(); }

    public static synchronized TRTCCloudImpl sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloudImpl(context);
        return instance;
    }

    public void apiLog(String msg) { TXCLog.i(TAG, "(" + hashCode() + ")trtc_api " + msg); }

    private void post(final Callback cb) {
        main.post(new Runnable() {
            @Override public void run() {
                TRTCCloudListener l = mTRTCListener;
                if (l != null) cb.call(l);
            }
        });
    }

    private interface Callback { void call(TRTCCloudListener l); }

    @Override public void setListener(TRTCCloudListener listener) { mTRTCListener = listener; }

    @Override
    public synchronized void enterRoom(final TRTCCloudDef.TRTCParams params, int scene) {
        apiLog("enterRoom " + params + " scene:" + scene);
        final long begin = SystemClock.elapsedRealtime();
        final int err;
        final String msg;
        // A room id of 0 is always rejected here, even where the real SDK would enter by a string
        // room id instead.
        if (params == null) { err = ERR_PARAM_NULL; msg = "enter room param null"; }
        else if (params.sdkAppId == 0) { err = ERR_SDKAPPID_INVALID; msg = "invalid sdkAppId"; }
        else if (params.roomId == 0) { err = ERR_ROOM_ID_INVALID; msg = "invalid roomId"; }
        else if (TextUtils.isEmpty(params.userId)) { err = ERR_USER_ID_INVALID; msg = "invalid userId"; }
        else if (TextUtils.isEmpty(params.userSig)) { err = ERR_USER_SIG_INVALID; msg = "invalid userSig"; }
        else { err = 0; msg = null; }
        if (err != 0) {
            post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onError(err, msg, new Bundle()); } });
            post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onEnterRoom(err); } });
            return;
        }
        if (inRoom) leaveRoom(0);
        roomParams = params;
        inRoom = true;
        connected = true;
        firstVideoSent = false;
        firstAudioSent = false;
        post(new Callback() {
            @Override public void call(TRTCCloudListener l) { l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - begin)); }
        });
        sendFirstFrames();
    }

    // The first local frames go out once the room is entered and the local preview / audio run.
    private void sendFirstFrames() {
        if (!inRoom) return;
        if (localPreview && !localVideoMuted && !firstVideoSent) {
            firstVideoSent = true;
            post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onSendFirstLocalVideoFrame(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG); } });
        }
        if (localAudio && !localAudioMuted && !firstAudioSent) {
            firstAudioSent = true;
            post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onSendFirstLocalAudioFrame(); } });
        }
    }

    private void leaveRoom(final int reason) {
        inRoom = false;
        roomParams = null;
        remoteUsers.clear();
        post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onExitRoom(reason); } });
    }

    @Override
    public synchronized void exitRoom() {
        apiLog("exitRoom");
        if (inRoom) leaveRoom(0);
    }

    @Override
    public synchronized void startLocalPreview(boolean front, TXCloudVideoView view) {
        apiLog("startLocalPreview front:" + front + " view:" + view);
        frontCamera = front;
        localView = view;
        if (!localPreview) {
            localPreview = true;
            post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onCameraDidReady(); } });
            createGlContext();
        }
        sendFirstFrames();
    }

    @Override
    public synchronized void stopLocalPreview() {
        apiLog("stopLocalPreview");
        localPreview = false;
        localView = null;
        destroyGlContext();
    }

    private void createGlContext() {
        final TRTCCloudListener.TRTCVideoFrameListener l = processListener;
        if (l == null || glContextCreated) return;
        glContextCreated = true;
        main.post(new Runnable() { @Override public void run() { l.onGLContextCreated(); } });
    }

    private void destroyGlContext() {
        final TRTCCloudListener.TRTCVideoFrameListener l = processListener;
        if (l == null || !glContextCreated) return;
        glContextCreated = false;
        main.post(new Runnable() { @Override public void run() { l.onGLContextDestory(); } });
    }

    @Override
    public synchronized void startLocalAudio(int quality) {
        apiLog("startLocalAudio quality:" + quality);
        audioQuality = quality;
        localAudio = true;
        sendFirstFrames();
    }

    @Override public synchronized void stopLocalAudio() { apiLog("stopLocalAudio"); localAudio = false; }

    @Override
    public synchronized void muteLocalAudio(boolean mute) {
        apiLog("muteLocalAudio " + mute);
        localAudioMuted = mute;
        sendFirstFrames();
    }

    @Override
    public synchronized void muteLocalVideo(boolean mute) {
        apiLog("muteLocalVideo " + mute);
        localVideoMuted = mute;
        sendFirstFrames();
    }

    @Override
    public synchronized void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        apiLog("startRemoteView " + userId + " stream:" + streamType + " view:" + view);
        RemoteUser u = remoteUsers.get(userId);
        if (u != null) u.view = view;
    }

    @Override
    public synchronized void stopRemoteView(String userId) {
        apiLog("stopRemoteView " + userId);
        RemoteUser u = remoteUsers.get(userId);
        if (u != null) u.view = null;
    }

    @Override public synchronized void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) { localRenderParams = params; }

    @Override
    public synchronized void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
        RemoteUser u = remoteUsers.get(userId);
        if (u != null) u.renderParams = params;
    }

    @Override public synchronized void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) { encParam = param; }

    @Override public synchronized boolean setVideoEncoderMirror(boolean mirror) { encoderMirror = mirror; return true; }

    @Override public synchronized void setGSensorMode(int mode) { gSensorMode = mode; }

    @Override public synchronized void setAudioRoute(int route) { audioRoute = route; }

    // Nothing is captured or decoded, so there is never a picture to snapshot.
    @Override
    public void snapshotVideo(String userId, int streamType, final TRTCCloudListener.TRTCSnapshotListener listener) {
        apiLog("snapshotVideo " + userId + " stream:" + streamType);
        if (listener == null) return;
        main.post(new Runnable() { @Override public void run() { listener.onSnapshotComplete(null); } });
    }

    @Override
    public synchronized int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        apiLog("setLocalVideoProcessListener format:" + pixelFormat + " buffer:" + bufferType + " " + listener);
        if (listener != processListener) destroyGlContext();
        processListener = listener;
        if (localPreview) createGlContext();
        return 0;
    }

    // Records the experimental call by its "api" name; answers "" as the SDK does for calls without a result.
    @Override
    public synchronized String callExperimentalAPI(String jsonStr) {
        apiLog("callExperimentalAPI " + jsonStr);
        try {
            org.json.JSONObject json = new org.json.JSONObject(jsonStr);
            experimentalApi.put(json.getString("api"), String.valueOf(json.opt("params")));
        } catch (Exception e) {
            TXCLog.e(TAG, "callExperimentalAPI: bad json " + jsonStr);
        }
        return "";
    }

    @Override public TXDeviceManager getDeviceManager() { return deviceManager; }

    // ---- server side of the room, driven by the IM stand-in or a test ----

    /** A remote user enters the current room, publishing audio and/or video. Ignored outside a room. */
    public synchronized void remoteUserEnter(final String userId, boolean video, boolean audio) {
        if (!inRoom || remoteUsers.containsKey(userId)) return;
        RemoteUser u = new RemoteUser();
        remoteUsers.put(userId, u);
        post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onRemoteUserEnterRoom(userId); } });
        if (audio) remoteUserAudio(userId, true);
        if (video) remoteUserVideo(userId, true);
    }

    public synchronized void remoteUserVideo(final String userId, final boolean available) {
        RemoteUser u = remoteUsers.get(userId);
        if (u == null || u.video == available) return;
        u.video = available;
        post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onUserVideoAvailable(userId, available); } });
    }

    public synchronized void remoteUserAudio(final String userId, final boolean available) {
        RemoteUser u = remoteUsers.get(userId);
        if (u == null || u.audio == available) return;
        u.audio = available;
        post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onUserAudioAvailable(userId, available); } });
    }

    /** A remote user leaves (reason 0 left, 1 timed out, 2 kicked). */
    public synchronized void remoteUserLeave(final String userId, final int reason) {
        if (!remoteUsers.containsKey(userId)) return;
        remoteUserVideo(userId, false);
        remoteUserAudio(userId, false);
        remoteUsers.remove(userId);
        post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onRemoteUserLeaveRoom(userId, reason); } });
    }

    public synchronized void connectionLost() {
        if (!inRoom || !connected) return;
        connected = false;
        post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onConnectionLost(); } });
    }

    public synchronized void connectionRecovered() {
        if (!inRoom || connected) return;
        connected = true;
        post(new Callback() { @Override public void call(TRTCCloudListener l) { l.onConnectionRecovery(); } });
    }

    /** The server removes this user from the room: reason 1 kicked out, 2 room dismissed. */
    public synchronized void closeRoom(int reason) {
        if (inRoom) leaveRoom(reason);
    }
}
