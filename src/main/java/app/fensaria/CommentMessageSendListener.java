/*
 * Turns text and emoji from the comment keyboard into a custom P2P comment message for the
 * activity's receiver, throttles repeat taps, and hands the message to the recharge helper for a
 * pre-send check. A CommentRechargeResultListener made for each message gets the check result and
 * does the actual send. Face-only sends do nothing.
 */
package app.fensaria;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaCommentActivity;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.sdk.IBqmmSendMessageListener;
import com.netease.nim.uikit.business.session.helper.MessageContentHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;

public class CommentMessageSendListener implements IBqmmSendMessageListener {
    public final CCMFensaRiaCommentActivity activity;

    public CommentMessageSendListener(CCMFensaRiaCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendMixedMessage(List<Object> imageTextList, boolean hasText) {
        IMMessage fensaRiaCommentMessage = MessageContentHelper.createCustomFensaRiaCommentMessage(activity.receiverId, SessionTypeEnum.P2P,
                null, imageTextList, activity.dynamic);
        long currentTime = System.currentTimeMillis();
        long time = currentTime - activity.lastTime;
        // 一秒内的重复发送被忽略
        if (time > 1000 || time < 0) {
            activity.lastTime = currentTime;
            if (fensaRiaCommentMessage != null) {
                LoadingDialog progressDialog = ProgressDialogUtil.showLoading(activity, "正在发送中", true);
                // The listener is set on the shared helper before imCheck so this check's result
                // reaches the listener holding this message.
                activity.rechargeHelper.setRechargeResultListener(new CommentRechargeResultListener(activity, fensaRiaCommentMessage));
                activity.rechargeHelper.imCheck(progressDialog, activity.receiverId, null, fensaRiaCommentMessage, 12);
            } else {
                // When no message could be built, the input is cleared instead of sending.
                activity.editView.setText("");
            }
        }
    }

    @Override
    public void onSendFace(Emoji emoji) {

    }
}
