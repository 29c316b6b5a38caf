/*
 * Turns the reply of the pre-call check into one outcome on the chat fragment. It reads and writes
 * the fragment's fields directly: chatPrice for the coin balance, vipDialog, which it replaces,
 * alertDialog, which it reuses, and sessionContainer for the VIP dialog. callType picks the VIP
 * dialog variant and goes to the call page; extras goes only to the video auth dialog.
 */
package app.chat.p2p;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.avchat.AVChatHelper;
import app.core.async.Analytics;
import live.room.state.RoomState;
import app.dialog.GiftTipsDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.RealNameAuthDialog;
import app.ui.dialog.VideoAuthDialog;
import app.util.ToastUtil;

import java.util.Map;

/**
 * Handles the pre-check before an audio or video call: starts the call, or shows a recharge, VIP,
 * or auth prompt depending on the result code.
 */
public final class CallCheckResultHandler implements RechargeHelper.RechargeResultListener {
    public final P2PMessageFragment chatFragment;
    public final AVChatType callType;
    public final Map extras;

    @Override
    public final void result(HttpBaseResponse response) {
        P2PMessageFragment chatFragment = this.chatFragment;
        AVChatType callType = this.callType;
        Map extras = this.extras;

        // Nothing is shown once the fragment has lost its activity.
        if (chatFragment.getActivity() == null) {
            return;
        }

        // A null response is reported as a network failure.
        if (response == null) {
            ToastUtil.showToast(chatFragment.getActivity().getString(R.string.fail_to_net));
        } else if (response.getResult() == 1) {
            // RoomState is a process-wide holder, and its floatingShown flag decides whether a
            // room has to be left first.
            RoomState ins = RoomState.Holder.INSTANCE;

            // A floating room window is exited before the call page opens.
            if (ins.floatingShown) {
                ins.exitRoom(chatFragment.getContext());
            }
            // A result of 1 must arrive as an ImCheckResponse, or this cast throws.
            ImCheckResponse imChatResponse = (ImCheckResponse) response;
            // With no data the call page is not opened and nothing is shown, though a floating
            // room may already have been left above.
            if (imChatResponse.getData() != null) {
                // A negative coin value is not written to the price view.
                if (imChatResponse.getData().get_mycoin() >= 0 && chatFragment.chatPrice != null) {
                    chatFragment.chatPrice.setCoin(imChatResponse.getData().get_mycoin());
                }
                // The page opens for the fragment's target account, with the requested call type
                // and the check's data.
                AVChatHelper.startAVChatPage(
                    chatFragment.targetAccount,
                    callType, 1, imChatResponse.getData(), 0);
            }
        } else if (response.getResult() == -5) {
            // The coin-shortage event is logged before the fragment's recharge dialog opens.
            Analytics.getInstance().onEvent("1v1", "send_audio_or_video_coin_shortage");
            chatFragment.openRechargeDialog();
        } else if (response.getResult() == 12) {
            // Audio maps to dialog tag 4 and video to 3; any other call type leaves 0.
            int tag = 0;
            if (callType == AVChatType.AUDIO) {
                tag = 4;
            } else if (callType == AVChatType.VIDEO) {
                tag = 3;
            }
            // An older VIP dialog is cancelled first so only one is shown.
            if (chatFragment.vipDialog != null) {
                chatFragment.vipDialog.cancel();
                chatFragment.vipDialog = null;
            }
            // Built from the fragment's sessionContainer and activity; back or a touch outside
            // closes it.
            chatFragment.vipDialog = new GiftTipsDialog(chatFragment.sessionContainer, chatFragment.getActivity(), tag);
            chatFragment.vipDialog.setCancelable(true);
            chatFragment.vipDialog.setCanceledOnTouchOutside(true);
            chatFragment.vipDialog.show();
        } else if (response.getResult() == -10008) {
            // The alert dialog is created once and reused; its text and listeners are reset on
            // each use.
            if (chatFragment.alertDialog == null) {
                chatFragment.alertDialog = new MessageDialog(chatFragment.getContext());
                chatFragment.alertDialog.setCanceledOnTouchOutside(true);
            }
            // Only the body text comes from the server; the button labels are fixed here as
            // recharge and cancel.
            chatFragment.alertDialog.setContentText(response.getMsg());
            MessageDialog positiveDialog = chatFragment.alertDialog;
            // New listeners replace those from any earlier use of the shared dialog, and each is
            // bound to the fragment.
            CoinShortageClickListener rechargeListener = new CoinShortageClickListener(chatFragment);
            positiveDialog.positiveButton.setText("充值");
            positiveDialog.showPositiveButton(rechargeListener);
            MessageDialog negativeDialog = chatFragment.alertDialog;
            AlertDismissClickListener cancelListener = new AlertDismissClickListener(chatFragment);
            negativeDialog.negativeButton.setText("取消");
            negativeDialog.showNegativeButton(cancelListener);
            chatFragment.alertDialog.show();
        } else if (response.getResult() == -10009) {
            // A new dialog is built for every -10009, with only the context given.
            RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(chatFragment.getContext(), null, null, null);
            realNameAuthDialog.show();
            return;
        } else if (response.getResult() == -10015) {
            // extras is passed on unchanged, together with the server's message.
            VideoAuthDialog videoAuthDialog = new VideoAuthDialog(chatFragment.getContext(), "去视频认证", response.getMsg(), extras);
            videoAuthDialog.show();
            return;
        } else {
            // Any other result, including 0 and unknown codes, shows the server's message as a
            // toast.
            ToastUtil.showToast(response.getMsg());
        }
    }

    public CallCheckResultHandler(P2PMessageFragment chatFragment, AVChatType callType, Map extras) {
        // chatFragment must be non-null, because result dereferences it before any other check.
        this.chatFragment = chatFragment;
        this.callType = callType;
        this.extras = extras;
    }
}
