/*
 * Acts on the server's verdict on whether a comment message may be sent. A null response clears
 * the input and shows a network toast; result 1 sends the message with push turned off and passes
 * it to a CommentSendCallback; the other known codes open the recharge screen, a close-friend tips
 * dialog, a verification prompt or a video verification dialog; any other code shows the server
 * message.
 */
package app.fensaria;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaCommentActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.HybridRouterModule;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;

import app.core.async.Analytics;
import app.avchat.AVChatHelper;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.VideoAuthDialog;
import app.ui.misc.SweetTipsDialog;
import app.util.ToastUtil;

/* 发送评论消息前的检查结果：-5 余额不足，12 成为密友，20 需要认证，-10015 需要视频认证 */
public class CommentRechargeResultListener implements RechargeHelper.RechargeResultListener {
    public final CCMFensaRiaCommentActivity activity;
    public final IMMessage message;

    public CommentRechargeResultListener(CCMFensaRiaCommentActivity activity, IMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void result(HttpBaseResponse sc) {
        if (sc == null) {
            activity.editView.setText("");
            ToastUtil.showToast("您的网络不稳定哟");
        } else if (sc.getResult() == 1) {
            IMMessage message = this.message;

            // Push is turned off through a fresh CustomMessageConfig set on the message just
            // before sending.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enablePush = false;
            message.setConfig(config);

            // CommentSendCallback gets the activity and the message, so it can act on the send
            // outcome for this message.
            AVChatHelper.sendMessage(message, false).setCallback(new CommentSendCallback(this.activity, message));
        } else if (sc.getResult() == -5) {
            CCMFensaRiaCommentActivity activity = this.activity;
            String id = this.activity.receiverId;

            Analytics.getInstance().trackEvent("sweet_circle", "send_face_or_mixedmessage");
            // The comment screen is finished before the recharge screen starts, so it is not left
            // behind the recharge screen.
            activity.finish();
            activity.startActivity(CCMRechargeDialogActivity.newIntent(activity, "1v1", id));
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        } else if (sc.getResult() == 12) {
            // The tips dialog gets a weak reference to the activity, so the dialog does not keep
            // the screen alive; its callback only shows a congratulation toast.
            new SweetTipsDialog(new WeakReference<>(this.activity), this.activity.receiverId, 2,
                    new SweetTipsDialog.ActionCallback() {
                        @Override
                        public void onAction() {
                            ToastUtil.showToast("恭喜你成为Ta的密友");
                        }
                    }).show();
        } else if (sc.getResult() == 20) {
            MessageDialog dialog = new MessageDialog(this.activity);
            dialog.setContentText("为保护账户安全，你需完成实名认证/视频认证中的任意一项后，才可发送消息。");
            // Each button dismisses the dialog first; the verify button then opens the
            // verification page through the hybrid router by its route name.
            View.OnClickListener verifyListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    HybridRouterModule.startActivity(activity, "myVerify", null, false);

                }
            };
            dialog.positiveButton.setText("去认证");
            dialog.showPositiveButton(verifyListener);
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            dialog.negativeButton.setText("取消");
            dialog.showNegativeButton(cancelListener);
            dialog.show();

        } else if(sc.getResult() == -10015) {

            // The server message is handed to the video verification dialog along with its button
            // label.
            new VideoAuthDialog(activity, "去视频认证", sc.getMsg(),null).show();

        } else {
            // Any unlisted result code, including other failures, only shows the server message.
            ToastUtil.showToast(sc.getMsg());
        }
    }
}
