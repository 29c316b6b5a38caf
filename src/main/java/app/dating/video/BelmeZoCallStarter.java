/*
 * Starts an outgoing video call once a match result arrives. accept flags the owning activity,
 * records the realtime id and peer uid, and shows the match data in the panel. It then prepares
 * local media through AVChatHelper and places the call with the NIM AVChatManager. Preview state
 * lives in the activity's BelmeZoPreview and its VideoCallSession, the session's camera capturer
 * is reused across calls, and OutgoingCallCallback later writes the SDK's AVChatData back into
 * that session.
 */
package app.dating.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melvania.velrerex.bean.AVChatFrom;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.netease.nim.uikit.avchatkit.config.AVChatConfigs;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;

import java.util.Objects;

import app.avchat.AVChatHelper;
import app.support.PrefsStore;
import io.reactivex.functions.Consumer;

/** Post-match callback: populate in-call UI, then place the outgoing call. */
public final class BelmeZoCallStarter implements Consumer {

	public final BelmeZoActivity activity;

	public BelmeZoCallStarter(BelmeZoActivity activity) {
        this.activity = activity;
	}

    /**
     * Expects a BelmeZoData. Order matters: the peer uid must be stored before the call is
     * placed, and RTC must be enabled and configured before video preview starts.
     */
    @Override
    public final void accept(Object value) {
        BelmeZoActivity owner = this.activity;
        // value must be a BelmeZoData; anything else throws ClassCastException before any state
        // changes.
        BelmeZoData data = (BelmeZoData) value;
        owner.matchCancelling = true;
        owner.realtimeId = data.getRt_id();
        owner.panelFragment.showDatingData(data);
        owner.peerUid = data.getToUid();
        // A null peer uid leaves the stored preference untouched.
        if (owner.peerUid != null) {
            SharedPreferences.Editor prefs = owner.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
            prefs.putString("datingReceiveId", owner.peerUid);
            PrefsStore.EditorCompat.apply(prefs);
        }

        BelmeZoPreview preview = owner.uiController;
        String peerUid = owner.peerUid;
        String realtimeId = owner.realtimeId;
        boolean recordVideo = data.isRecordVideo();
        boolean recordAudio = data.isRecordAudio();
        int recordMode = data.getRecordMode();
        preview.initViews();
        VideoCallSession session = preview.callback;
        AVChatType callType = AVChatType.VIDEO;
        AVChatDataCallback dataCallback = new AVChatDataCallback(preview);
        // Throws NullPointerException here, before RTC is enabled, if the preview has no session.
        Objects.requireNonNull(session);
        AVChatHelper.enableRtc();
        AVChatHelper.setParameters(new AVChatConfigs(recordVideo, recordAudio, recordMode).getAvChatParameters());
        // The capturer is created once per session and then reused, so repeated calls do not
        // register a second camera.
        if (session.cameraCapturer == null) {
            AVChatCameraCapturer capturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
            session.cameraCapturer = capturer;
            AVChatHelper.setVideoCapturer(capturer);
        }

        // callType is fixed to VIDEO above, so this branch always runs.
        if (callType == AVChatType.VIDEO) {
            AVChatHelper.enableVideo();
            AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER_NEW, true);
            AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, true);
            AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
            AVChatHelper.startVideoPreview();
        }

        AVChatNotifyOption option = new AVChatNotifyOption();
        AVChatFrom from = new AVChatFrom();
        from.setType(4);
        from.setRt_id(realtimeId);
        // The JSON form of AVChatFrom travels with the call notification as its extension message
        // and carries the realtime id.
        String extendMessage = new Gson().toJson(from);
        option.extendMessage = extendMessage;
        // On success this callback stores the resulting AVChatData in the session and reports to
        // dataCallback; on failure it ends the call once.
        OutgoingCallCallback outgoingCallback = new OutgoingCallCallback(session, dataCallback, callType);
        AVChatManager.getInstance().call2(peerUid, callType, option, outgoingCallback);
    }
}
