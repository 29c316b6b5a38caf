/*
 * Turns the server reply to a call check into the next screen. A null reply toasts a network
 * failure; result 1 with data starts the call page for the stored peer and call type. Every other
 * code first needs a live activity, then shows the matching prompt. That is recharge for -5, a
 * gift tips dialog for 12, a recharge-or-cancel dialog for -10008, and real-name and video auth
 * dialogs for -10009 and -10015. It is a tips dialog for -10016 and a toast of the server message
 * otherwise.
 */
package app.avchat.recharge;

import android.app.Activity;
import android.app.Dialog;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.avchat.AVChatHelper;
import app.core.async.Analytics;
import app.dialog.GiftTipsDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.RealNameAuthDialog;
import app.ui.dialog.TipsDialog;
import app.ui.dialog.VideoAuthDialog;
import app.util.ToastUtil;

public final class CallResultListener implements RechargeHelper.RechargeResultListener {

    public final String touid;
    public final AVChatType callType;
    public final Activity activity;

    @Override
    public final void result(HttpBaseResponse response) {
        String touid = this.touid;
        AVChatType callType = this.callType;
        Activity activity = this.activity;

        if (response == null) {
            ToastUtil.showToast(ContextApplication.appContext.getString(R.string.fail_to_net));
        } else if (response.getResult() == 1) {
            ImCheckResponse imCheckResponse = (ImCheckResponse) response;
            if (imCheckResponse.getData() != null) {
                AVChatHelper.startAVChatPage(touid, callType, 1, imCheckResponse.getData(), 0);
            }
        } else if (activity == null || activity.isFinishing()) {
            return;
        } else if (response.getResult() == -5) {
            Analytics.getInstance().trackAlert("1v1", "send_audio_or_video_coin_shortage");
            AVChatLauncher.showRechargeDialog(activity, touid);
        } else if (response.getResult() == 12) {
            // Audio maps to 4 and video to 3; any other call type keeps 0.
            int tipsType = 0;
            if (callType == AVChatType.AUDIO) { // 发给对方的是语音通话请求
                tipsType = 4;
            } else if (callType == AVChatType.VIDEO) { // 发给对方是视频通话请求
                tipsType = 3;
            }
            // The Container wraps a GiftMessageProxy, so a gift chosen in this dialog goes through
            // its confirm-and-send flow for the same peer.
            Dialog dialog = new GiftTipsDialog(
                new Container(activity,
                    touid,
                    SessionTypeEnum.P2P,
                    new GiftMessageProxy(activity, touid)),
                activity,
                tipsType);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (response.getResult() == -10008) { // 信仰值余额不足
            // Recharge closes the dialog, logs the shortage and opens recharge; cancel only closes
            // it, as does a touch outside.
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText(response.getMsg());
            CoinShortageClickListener rechargeListener = new CoinShortageClickListener(dialog, activity, touid);
            dialog.positiveButton.setText("充值");
            dialog.showPositiveButton(rechargeListener);
            DialogCloseListener cancelListener = new DialogCloseListener(dialog);
            dialog.negativeButton.setText("取消");
            dialog.showNegativeButton(cancelListener);
            dialog.show();
        }
        else if (response.getResult() == -10009) { // 尚未实名认证
            RealNameAuthDialog dialog = new RealNameAuthDialog(activity, null, null, null);
            dialog.show();
        }
        else if (response.getResult() == -10015) { // 尚未视频认证
            // Shows the server message with a fixed button label.
            VideoAuthDialog dialog = new VideoAuthDialog(activity, "去视频认证", response.getMsg(), null);
            dialog.show();
        }
        else if (response.getResult() == -10016) {
            TipsDialog dialog = new TipsDialog(activity, null, response.getMsg(), "确定", false);
            dialog.show();
        }
        else { // 其他错误，提示服务端消息
            ToastUtil.showToast(response.getMsg());
        }
    }

    /**
     * activity may be null; only the null-reply and success branches run without it.
     */
    public CallResultListener(String touid, AVChatType callType, Activity activity) {
        this.touid = touid;
        this.callType = callType;
        this.activity = activity;
    }
}
