/*
 * Switches the activity into an active call when the real-start event arrives. It sets the call
 * flags and notifies the panel, then unmutes local audio and swaps the pre-call layout for peer
 * and self video. It copies the peer uid, rt_id and call id into the shared call session. Finally
 * it starts a periodic check stream whose subscription is tied to the activity.
 */
package app.dating.video;

import android.view.View;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import app.util.text2.AccountChecker;
import app.avchat.AVChatHelper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Handles the real start of a matched video call: marks the call as active, fills in the
 * call session and schedules periodic checks through {@link CallInfoReportConsumer}.
 */
public final class RealStartConsumer implements io.reactivex.functions.Consumer {

    public final BelmeZoActivity activity;

    /**
     * Cast the payload to BelmeZoData before use. The callid, rt_id and check interval all
     * come from it.
     */
    @Override
    public final void accept(Object o) {
        BelmeZoActivity belmeZoActivity = this.activity;
        BelmeZoData belmeZoData = (BelmeZoData) o;
        // matchCancelling becomes true here, while ContinueConsumer sets it back to false.
        belmeZoActivity.matchCancelling = true;
        String message = "IM_TYPE_VIDEOMATCH_REAL_START belmeZoData" + belmeZoData;
        // callAlive must be true before the interval below starts, because ActiveCheckPredicate
        // reads it on every tick.
        belmeZoActivity.callAlive = true;
        belmeZoActivity.inCall = true;
        belmeZoActivity.panelFragment.onCallStarted();
        AVChatHelper.setLocalAudioMuted(false);
        belmeZoActivity.girlPreLayout.setVisibility(View.GONE);
        // The activity's chatId is replaced first because the call session's callId is copied from
        // that field further down.
        belmeZoActivity.chatId = belmeZoData.getCallid();
        belmeZoActivity.uiController.showLargeVideo(belmeZoActivity.peerUid);
        // The peer goes in the large view and the expected local account in the small one.
        belmeZoActivity.uiController.showSmallVideo(AccountChecker.expected);
        // Throws a NullPointerException before startCall if the activity has no UI controller.
        Objects.requireNonNull(belmeZoActivity.uiController);
        belmeZoActivity.uiController.startCall();
        VideoCallSession videoCallSession = belmeZoActivity.callController;
        // Clears the hang-up mark so the session reads as live for the new call.
        videoCallSession.hungUp = false;
        String peerUid = belmeZoActivity.peerUid;
        String rtId = belmeZoData.getRt_id();
        String chatId = belmeZoActivity.chatId;
        videoCallSession.remoteUid = peerUid;
        videoCallSession.rtId = rtId;
        videoCallSession.callId = chatId;
        // Ticks at once and then every getCheckInterval milliseconds. With 5000 the ticks come at
        // 0 s, 5 s, 10 s and so on. Ticks are dropped once callAlive is false, but the timer keeps
        // running until the activity disposes the subscription. Passing ticks reach
        // CallInfoReportConsumer on the main thread. With ON_ERROR_MISSING an error goes to
        // RxJava's global error handler, and RequestMax requests without limit.
        belmeZoActivity.addDisposable(io.reactivex.Flowable.interval(0L, belmeZoData.getCheckInterval(), TimeUnit.MILLISECONDS)
                .filter(new ActiveCheckPredicate(belmeZoActivity)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CallInfoReportConsumer(belmeZoData), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE));
    }

    public RealStartConsumer(BelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }
}
