/*
 * Handles the outcome of sending a comment message from the comment activity. On success it shows
 * a confirmation toast and reports the message through the activity's recharge helper, with a
 * CoinResultListener attached. It then returns the push content and the list position as RESULT_OK
 * and finishes the activity. Failures and exceptions only show a toast and leave the activity
 * open.
 */
package app.fensaria;

import android.app.Activity;
import android.content.Intent;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaCommentActivity;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.support.Logger;
import lib.im.util.ImUtils;
import app.util.ToastUtil;

import java.util.Objects;

public class CommentSendCallback implements RequestCallback<Void> {
    public final IMMessage message;
    public final CCMFensaRiaCommentActivity activity;

    public CommentSendCallback(CCMFensaRiaCommentActivity activity, IMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(Void param) {
        ToastUtil.showToast("评论已发出");
        // The listener is set before sendMessageKF so that the helper's result reaches this
        // callback's listener.
        activity.rechargeHelper.setRechargeResultListener(new CoinResultListener(this));
        // The category comes from the message's attachment type mapped to a menu type; the uuid,
        // the message itself, 0 and the activity's dynamic id follow.
        activity.rechargeHelper.sendMessageKF(activity.receiverId, activity.rechargeHelper.getCatergory(ImUtils.toMenuType(ImUtils.getAttachmentType(message))), message.getUuid(), message, 0, activity.dynamic.getDynamic_id());
        Intent intent = new Intent();
        // The caller receives the message's push content under msg, not the message object.
        intent.putExtra("msg", message.getPushContent());
        intent.putExtra("position", activity.position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailed(int code) {
        // Only checks that the logger exists; nothing is logged.
        Objects.requireNonNull(Logger.instance);
        // 7101: the receiver has blacklisted the sender
        if (code == 7101) {
            ToastUtil.showToast("你已被对方拉黑, 不能聊天");
        } else {
            ToastUtil.showToast("您的网络不稳定哟");
        }
    }

    @Override
    public void onException(Throwable exception) {
        Objects.requireNonNull(Logger.instance);
        ToastUtil.showToast("您的网络不稳定哟");
    }
}
