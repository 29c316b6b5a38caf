/*
 * Handles the server's reply to the send check for one outgoing one-to-one message; the fragment
 * and the message are captured when the check starts. Only result 1 passes the message on to the
 * fragment's checkMessage, with push turned off. Every other outcome keeps it back and instead
 * resets the input, opens recharge, or shows a dialog or toast built from the server's message. On
 * success the reply is cast to ImCheckResponse, so the check request must answer with that
 * subtype.
 */
package app.chat.p2p;

import app.util.ToastUtil;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.core.async.Analytics;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.TipsDialog;
import app.ui.dialog.VideoAuthDialog;
import app.ui.misc.SweetTipsDialog;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Routes the send-check result: code 1 sends the message, and the other known codes show a
 * specific dialog.
 */
public final class ImCheckResultHandler implements RechargeHelper.RechargeResultListener {

    public final P2PMessageFragment chatFragment;

    public final IMMessage message;

    @Override
    public final void result(final HttpBaseResponse response) {
        P2PMessageFragment fragment = chatFragment;
        IMMessage message = this.message;
        // Throws at once for a handler built without a fragment, before any branch touches it.
        Objects.requireNonNull(fragment);
        // A null response means a network failure. The send state is reset so the user can retry.
        if (response == null) {
            fragment.inputPanelController.resetSendState();
            ToastUtil.showToast("您的网络不稳定哟");
        } else if (response.getResult() == 1) {
            // The coin count is updated only when a balance of 0 or more is returned.
            if (fragment.chatPrice != null && ((ImCheckResponse) response).getData() != null && ((ImCheckResponse) response).getData().get_mycoin() >= 0) {
                // Example: a reply with get_mycoin 0 still sets the count to 0, while -1 leaves
                // chatPrice as it was.
                fragment.chatPrice.setCoin(((ImCheckResponse) response).getData().get_mycoin());
            }
            CustomMessageConfig config = new CustomMessageConfig();
            // Push is turned off for a message sent after this check.
            config.enablePush = false;
            message.setConfig(config);
            // The message handed on is the same object whose config was just replaced, so any
            // config it carried before is dropped.
            fragment.checkMessage(message);
        } else if (response.getResult() == -5) {
            // -5 is the coin-shortage case; an analytics event is logged first, then the recharge
            // dialog opens.
            Analytics.getInstance().onEvent("1v1", "send_msg_coin_shortage");
            fragment.openRechargeDialog();
        } else if (response.getResult() == 12) {
            // Code 12 shows the sweet-level tips dialog, which holds the activity only weakly.
            new SweetTipsDialog(new WeakReference<>(fragment.getActivity()), fragment.targetAccount, 2, new FriendshipToastListener(fragment)).show();
        } else if (response.getResult() == 20) {
            // Code 20 builds a two-button dialog. The positive button is wired to
            // OpenVerifyListener, which receives both the fragment and the dialog, and the
            // negative button to DialogDismissClickListener.
            MessageDialog dialog = new MessageDialog(fragment.getContext());
            dialog.setContentText("为保护账户安全，你需完成实名认证/视频认证中的任意一项后，才可发送消息。");
            OpenVerifyListener dialogOnClickListener = new OpenVerifyListener(fragment, dialog);
            dialog.positiveButton.setText("去认证");
            dialog.showPositiveButton(dialogOnClickListener);
            DialogDismissClickListener dialogOnClickListener2 = new DialogDismissClickListener(dialog);
            dialog.negativeButton.setText("取消");
            dialog.showNegativeButton(dialogOnClickListener2);
            dialog.show();
        } else if (response.getResult() == -10015) {
            // -10015 and -10016 both show the server's own message text, either in a video-auth
            // dialog or in a tips dialog with a single confirm button.
            new VideoAuthDialog(fragment.getContext(), "去视频认证", response.getMsg(), null).show();
        } else if (response.getResult() == -10016) {
            new TipsDialog(fragment.getContext(), null, response.getMsg(), "确定", false).show();
        } else if (response.getResult() == -10114 || response.getResult() == -10115) {
            // -10114 and -10115 share the fragment's alert; any code not listed falls through to a
            // toast of the server message.
            fragment.showAlert(response.getMsg());
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    public ImCheckResultHandler(P2PMessageFragment chatFragment, IMMessage message) {
        this.chatFragment = chatFragment;
        this.message = message;
    }
}
