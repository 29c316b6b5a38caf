/*
 * Handles a match-success payload. It stores the data and room id on the view model, records the
 * peer id as the target and saves it to the "file_settings" preferences. It then builds a
 * caller-side RtcMatchSimpleSessionInfo from the payload's trtc_info, sets CallFailedState and
 * asks the delegate to place the call. Null data, a missing peer id or a missing trtc_info leaves
 * the session null, and the delegate still receives that null.
 */
package app.pay.recharge.dialog;

import android.content.Context;

import app.util.text2.AccountChecker;
import app.support.PrefsStore;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import belmezo.call.presenter.VideoCallView;
import belmezo.call.state.CallFailedState;
import belmezo.match.session.RtcMatchSimpleSessionInfo;

public final class DatingMatchSuccessObserver implements Consumer {
    public final BelmeZoViewModel owner;

    public DatingMatchSuccessObserver(BelmeZoViewModel belmeZoViewModel) {
        this.owner = belmeZoViewModel;
    }

    @Override
    public final void accept(Object datingObj) {
        BelmeZoViewModel viewModel = this.owner;
        BelmeZoData data = (BelmeZoData) datingObj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.datingData.setValue(data);
        viewModel.setRt_id(data == null ? null : data.getRt_id());
        Intrinsics.stringPlus("IM_TYPE_NOVICE_GUIDE_VIDEOMATCH_SUCCESS = ", data);
        viewModel.targetUserId = data == null ? null : data.getToUid();
        Intrinsics.stringPlus("IM_TYPE_NOVICE_GUIDE_VIDEOMATCH_SUCCESS receiverId = ", viewModel.targetUserId);
        // The activity is the preferred context, and the application context is the fallback when
        // the view model holds no activity.
        Context context = viewModel.activity;
        if (context == null) {
            context = MainApplication.appContext;
        }
        String receiverId = viewModel.targetUserId;
        // With no peer id nothing is written, so any id saved earlier under "datingReceiveId"
        // stays in place.
        if (receiverId != null) {
            PrefsStore.EditorCompat.apply(context.getSharedPreferences("file_settings", 0).edit().putString("datingReceiveId", receiverId));
        }
        String toUid = viewModel.targetUserId;
        RtcMatchSimpleSessionInfo sessionInfo = null;
        // A session is built only when both the peer id and data exist and data has trtc_info;
        // otherwise call receives null.
        if (!(toUid == null || data == null)) {
            BelmeZoData.TrtcInfo trtcInfo = data.getTrtc_info();
            if (trtcInfo == null) {
                sessionInfo = null;
            } else {
                Intrinsics.checkNotNullParameter(trtcInfo, "trtc_info");
                Intrinsics.checkNotNullParameter(toUid, "toUid");
                RtcMatchSimpleSessionInfo newSession = new RtcMatchSimpleSessionInfo();
                String selfAccount = AccountChecker.expected;
                Intrinsics.checkNotNullExpressionValue(selfAccount, "getSelfAccount()");
                Intrinsics.checkNotNullParameter(selfAccount, "<set-?>");
                // The local account fills both userId and user A, and the peer id serves as both
                // session id and user B, with this side marked as the caller.
                newSession.userId = selfAccount;
                newSession.setCaller(true);
                newSession.setSessionId(toUid);
                newSession.setUserAId(selfAccount);
                newSession.setUserBId(toUid);
                newSession.privateMapKey = trtcInfo.privateMapKey;
                // The app id is narrowed to int by a plain cast.
                newSession.sdkAppId = (int) trtcInfo.sdkAppId;
                String roomId = trtcInfo.roomId;
                Intrinsics.checkNotNullExpressionValue(roomId, "trtc_info.roomId");
                // The room id string must parse as an int: "12345" gives 12345, while a
                // non-numeric value throws NumberFormatException and ends the method before the
                // state change and the call.
                newSession.roomId = Integer.parseInt(roomId);
                String privateMapKeyExpire = trtcInfo.privateMapKeyExpire;
                Intrinsics.checkNotNullExpressionValue(privateMapKeyExpire, "trtc_info.privateMapKeyExpire");
                // The role is parsed from the privateMapKeyExpire string, with the same
                // NumberFormatException rule as the room id.
                newSession.role = Integer.parseInt(privateMapKeyExpire);
                newSession.streamId = trtcInfo.privateMapKeyRole;
                newSession.userSig = trtcInfo.userSig;
                sessionInfo = newSession;
            }
        }
        // The state is set before call, so observers see the new state first.
        viewModel.state.setValue(new CallFailedState(viewModel));
        VideoCallView videoCallView = viewModel.delegate;
        // With no delegate set, the state still changes but no call is placed.
        if (videoCallView != null) {
            videoCallView.call(sessionInfo);
        }
    }
}
