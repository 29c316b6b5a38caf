/*
 * Callback that takes the server's answer to a call check for a 1v1 audio or video call and turns
 * the result code into one action on the chat fragment. The fragment, call type and extras are
 * captured at construction. result then reads and writes the fragment's targetAccount, energyBean,
 * popupDialog and confirmDialog. It shows dialogs and toasts directly, so it is expected to run on
 * the UI thread.
 */
package app.chat.ui;

import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.avchat.AVChatHelper;
import app.core.async.Analytics;
import app.dialog.GiftTipsDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.RealNameAuthDialog;
import app.ui.dialog.VideoAuthDialog;
import live.room.state.RoomState;

import java.util.Map;

/**
 * Handles the server check before starting a 1v1 audio or video call. Each result code maps to its
 * own action.
 */
public final class CallCheckResultHandler implements RechargeHelper.RechargeResultListener {
    public final EasyChatMessageFragment fragment;
    public final AVChatType chatType;
    /**
     * Extra data handed only to the video verification dialog for code -10015; no other branch
     * reads it.
     */
    public final Map extras;

    @Override
    public final void result(HttpBaseResponse response) {
        EasyChatMessageFragment fragment = this.fragment;
        AVChatType chatType = this.chatType;
        Map extras = this.extras;
        // A null response means the request failed, so a network-failure toast is shown.
        if (response == null) {
            ToastUtil.showToast(fragment.getString(R.string.fail_to_net));
        } else {
            int result = response.getResult();
            // Code 1 means the call is allowed. A live room the user is in is left first, then the
            // call page opens.
            if (result == 1) {
                // RoomState.Holder.INSTANCE is a single shared instance, so the floating room flag
                // read here is the one the rest of the app sets.
                RoomState roomState = RoomState.Holder.INSTANCE;
                if (roomState.floatingShown) {
                    roomState.exitRoom(fragment.getContext());
                }
                // The cast assumes a code-1 response is an ImCheckResponse; any other subtype
                // throws ClassCastException here, after the room may already have been left.
                ImCheckResponse checkResponse = (ImCheckResponse) response;
                // With null data nothing more happens. The room may already have been left, but no
                // call page opens and no message is shown.
                if (checkResponse.getData() != null) {
                    // A negative coin value is not written to the stored balance, though the call
                    // still starts.
                    if (checkResponse.getData().get_mycoin() >= 0) {
                        // Example: a coin value of 0 is stored as the new balance, while -1 leaves
                        // the previous balance in energyBean untouched.
                        fragment.energyBean.setCoin(checkResponse.getData().get_mycoin());
                    }

                    // The call page gets the fragment's target account, the call type, the literal
                    // 1, the check data and the literal 0.
                    AVChatHelper.startAVChatPage(fragment.targetAccount, chatType, 1, checkResponse.getData(), 0);
                }
            } else if (response.getResult() == -5) {
                // Code -5 opens the recharge page first and then logs an analytics event under the
                // "1v1" category.
                fragment.openRechargePage();
                Analytics.getInstance().onEvent("1v1", "send_audio_or_video_coin_shortage");
            } else if (response.getResult() == 12) {
                // Code 12 picks the tips dialog type by call kind: audio is 4, video is 3,
                // anything else is 0.
                int dialogType = 0;
                if (chatType == AVChatType.AUDIO) {
                    dialogType = 4;
                } else if (chatType == AVChatType.VIDEO) {
                    dialogType = 3;
                }

                // The tips dialog is created once and reused. A later call with a different chat
                // type still shows the first dialog type.
                if (fragment.popupDialog == null) {
                    // The dialog is built with the fragment's activity and a null first argument.
                    // It can be closed by back press or by a touch outside.
                    fragment.popupDialog = new GiftTipsDialog(null, fragment.getActivity(), dialogType);
                    fragment.popupDialog.setCancelable(true);
                    fragment.popupDialog.setCanceledOnTouchOutside(true);
                }

                fragment.popupDialog.show();
            } else if (response.getResult() == -10008) {
                // Code -10008 reuses the fragment's confirm dialog. It sets the server message and
                // rebinds both buttons to recharge or cancel.
                if (fragment.confirmDialog == null) {
                    fragment.confirmDialog = new MessageDialog(fragment.getContext());
                    fragment.confirmDialog.setCanceledOnTouchOutside(true);
                }

                // The text, both button labels and both listeners are reset on every show, so the
                // reused dialog always shows this response's message. Fresh listener objects are
                // made each time.
                fragment.confirmDialog.setContentText(response.getMsg());
                MessageDialog rechargeDialog = fragment.confirmDialog;
                CoinShortageRechargeListener rechargeListener = new CoinShortageRechargeListener(fragment);
                rechargeDialog.positiveButton.setText("充值");
                rechargeDialog.showPositiveButton(rechargeListener);
                MessageDialog cancelDialog = fragment.confirmDialog;
                CoinShortageCancelListener cancelListener = new CoinShortageCancelListener(fragment);
                cancelDialog.negativeButton.setText("取消");
                cancelDialog.showNegativeButton(cancelListener);
                fragment.confirmDialog.show();
            } else if (response.getResult() == -10009) {
                // Code -10009 asks for real-name verification.
                RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(fragment.getContext(), null, null, null);
                // A new dialog is built each time this code arrives, unlike the reused tips and
                // confirm dialogs.
                realNameAuthDialog.show();
            } else if (response.getResult() == -10015) {
                // Code -10015 asks for video verification, passing the server message and the call
                // extras through.
                VideoAuthDialog videoAuthDialog = new VideoAuthDialog(fragment.getContext(), "去视频认证", response.getMsg(), extras);
                // The dialog gets the fixed button text, the server message and the extras
                // captured when this handler was made.
                videoAuthDialog.show();
            } else {
                // Any other code, including 0 or an unlisted positive value, only shows the server
                // message as a toast.
                ToastUtil.showToast(response.getMsg());
            }
        }

    }

    public CallCheckResultHandler(EasyChatMessageFragment fragment, AVChatType chatType, Map extras) {
        this.fragment = fragment;
        this.chatType = chatType;
        this.extras = extras;
    }
}
