/*
 * Incoming call screen for the other side of a match. It is launched the same way as the girl
 * variant, but it ends in a ChatPageFragment. Hanging up depends on how long the call has run.
 * Between 10 and 60 seconds inclusive, a HangupReasonDialog built from the view model's step data
 * is shown instead of ending the call. Otherwise the screen shows loading and calls endBelmeZo.
 * prepareUiData combines the match init result with step tips and applies them through
 * CallStateConsumer, which is where that dialog takes its text.
 */
package com.melvania.velrerex.biz.dratatec.activity.incoming;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.TXCCommonUtil;

import app.core.async.ThreadUtils;
import app.dating.ui2.HangupReasonDialog;
import app.video.ui.match.ChatPageFragment;
import app.live.push.PushController;
import app.live.push.RtcCallController;
import app.pay.recharge.dialog.CallStateConsumer;
import app.pay.recharge.dialog.VideoMatchInitObservable;
import app.dating.video.BaseBelmeZoFragment;
import app.core.main.feature.dating.VideoDatingInit;
import app.dratatec.ui.incoming.IncomingLoadingCallback;
import app.ui.permission.PermissionHelper;
import app.ui.permission.PermissionCallback;
import app.util.text2.AccountChecker;
import belmezo.match.session.RtcMatchSimpleSessionInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class ManIncomingCallActivity extends IncomingCallActivity {
    public static final int DEFAULT_CODE3 = 0;

    @Override
    public void onHangUp(int source, boolean force, boolean fromVideoPage) {
        LiveData stopData = this.viewModel.isStopBelmeZo;
        // If the view model already marks the call as stopped, the hang-up is ignored.
        if (stopData != null && (Boolean) stopData.getValue()){
            return;
        }
        // Only source 2 is handled; hang-ups from any other source do nothing.
        if (source == 2) {
            try {
                // If elapsedSeconds holds no value, the exception goes to the catch below, which
                // ends the call just as it would outside the 10–60 window.
                long duration = this.viewModel.elapsedSeconds.getValue().longValue();
                // Example: at 30 seconds the reason dialog is shown and the method returns. At 5
                // or 61 seconds the call ends at once.
                if (10 <= duration && duration <= 60){
                    Dialog dialog = createDialog(new IncomingLoadingCallback(this));
                    dialog.show();
                    // The early return skips finish, so the screen stays open under the dialog.
                    // IncomingLoadingCallback then receives the user's choice.
                    return;
                }else{
                    loading();
                    this.viewModel.endBelmeZo(true, null);
                }
            } catch (Exception e) {
                loading();
                this.viewModel.endBelmeZo(true, null);
            }

            // Finishing happens only when the call was ended directly, not while the reason dialog
            // is shown.
            if (fromVideoPage) {
                finish();
            }
        }
    }

    public static void startCall(
            final Context ctx,
            final BelmeZoData.TrtcInfo trtcInfo,
            final String toUid,
            final String chatId,
            final String tips) {
        PermissionHelper.request(new PermissionCallback() {
            @Override
            public void onSuccess() {
                try {
                    BaseTrtcBelmeZoActivity.hasBeenDestroyed = false;
                    // Same session setup as the girl screen: this side is the callee, the remote
                    // uid is the session id and user B, and the own account is user A.
                    RtcMatchSimpleSessionInfo info = new RtcMatchSimpleSessionInfo();
                    // The own account, as the match screens take it.
                    String selfAccount = AccountChecker.expected;
                    info.userId = selfAccount;
                    info.setCaller(false);
                    info.setSessionId(toUid);
                    info.setUserBId(toUid);
                    info.setUserAId(selfAccount);
                    info.privateMapKey = trtcInfo.privateMapKey;
                    info.sdkAppId = (int) trtcInfo.sdkAppId;
                    // A non-numeric roomId or privateMapKeyExpire throws, and the catch below
                    // prints it, so no screen starts.
                    info.roomId = Integer.parseInt(trtcInfo.roomId);
                    info.role = Integer.parseInt(trtcInfo.privateMapKeyExpire);
                    info.streamId = trtcInfo.privateMapKeyRole;
                    info.userSig = trtcInfo.userSig;
                    // Create the call controller once, initialising the SDK first
                    if (PushController.Companion.getController() == null) {
                        ThreadUtils.INSTANCE.init();
                        TXCCommonUtil.setAppContext(ctx.getApplicationContext());
                        TXCLog.init();
                        PushController.Companion.setController(new RtcCallController(ctx));
                    }
                    // Reuses or creates the controller shared through PushController.Companion
                    // with the other incoming screen.
                    PushController.Companion.getController().tryLockInvited(info, 5000L);

                    Intent intent = new Intent();
                    intent.putExtra("uiType", 2);
                    // A null chatId becomes the text "null". initData reads this key for both the
                    // call id and the rt id.
                    intent.putExtra("KEY_CHATID", "" + chatId);
                    intent.putExtra("tips", tips);
                    intent.setClass(ctx, ManIncomingCallActivity.class);
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }
            }
        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    @Override
    public void prepareUiData() {
        // Combine the match init result with the step data, then apply it on the main thread
        VideoMatchInitObservable initSource = new VideoMatchInitObservable(this.viewModel);
        // zip pairs each init emission with a step-tips emission into a VideoDatingInit.Result, so
        // nothing reaches the consumer until both sources have emitted. The init source is
        // subscribed on the io scheduler.
        Observable observable = Observable.zip(new io.reactivex.internal.operators.observable.ObservableCreate<>(initSource).subscribeOn(io.reactivex.schedulers.Schedulers.io()), this.viewModel.loadStepTips(""), VideoDatingInit.Result::new).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CallStateConsumer consumer = new CallStateConsumer(this.viewModel);
        Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // observeOn puts CallStateConsumer on the main thread. Because the subscriber is empty,
        // any error ends the stream silently, and no result is applied.
        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(consumer).subscribe(emptyConsumer, emptyConsumer, emptyAction);
    }

    public final Dialog createDialog(HangupReasonDialog.ReasonCallback reasonCallback) {
        String title = "";
        String subtitle = "";
        String buttonText = "";
        // stepData must already hold a value. Its visibility flag picks the text set: region,
        // caption and content2 when visible, or label, actionText and subtitle when not.
        if (this.viewModel.stepData.getValue().isVisible()) {
            title = this.viewModel.stepData.getValue().getRegion();
            subtitle = this.viewModel.stepData.getValue().getCaption();
            buttonText = this.viewModel.stepData.getValue().getContent2();
        } else {
            title = this.viewModel.stepData.getValue().getLabel();
            subtitle = this.viewModel.stepData.getValue().getActionText();
            buttonText = this.viewModel.stepData.getValue().getSubtitle();
        }

        java.util.List<String> cancelText = this.viewModel.stepData.getValue().getImageUrls();
        HangupReasonDialog hangupReasonDialog = new HangupReasonDialog(this, title, subtitle, buttonText, cancelText);
        // The listener is assigned after construction, so the callback gets the user's choice from
        // this dialog.
        hangupReasonDialog.listener = reasonCallback;
        return hangupReasonDialog;
    }

    @Override
    public BaseBelmeZoFragment createFragment(BelmeZoData belmeZoData) {
        BaseBelmeZoFragment fragment = new ChatPageFragment();
        Bundle bundle = new Bundle();
        // Uses the same "belmeZoData" JSON key as the girl screen, so the fragment reads one
        // format.
        bundle.putString("belmeZoData", com.alibaba.fastjson.JSON.toJSONString(belmeZoData));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void startPreview() {
    }
}
