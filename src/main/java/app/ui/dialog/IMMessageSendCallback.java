/*
 * Handles the HTTP request that gates sending a stored IM message from a RobotChatDialog. On
 * result 1 it sends the message, closes the dialog and opens a P2P chat with dialog.uid through
 * AVChatHelper. Other results toast the server message, and failures toast a fixed text. Nothing
 * happens once the activity is finishing.
 */
package app.ui.dialog;

import android.app.Activity;

import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.bridge.JsonResponseHandler2;

import app.util.ToastUtil;

public class IMMessageSendCallback extends JsonResponseHandler2 {
    public final Activity activity;
    public final RobotChatDialog dialog;
    public final IMMessage message;

    public IMMessageSendCallback(RobotChatDialog dialog, Class<? extends HttpBaseResponse> responseClassName, Activity activity, IMMessage message) {
        super(responseClassName);
        this.dialog = dialog;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (!this.activity.isFinishing()) {
            if (response.getResult() == 1) {
                // The message goes out only after the server returns result 1, so a rejected
                // request never sends it.
                AVChatHelper.sendMessage(this.message, false);
                this.dialog.dismiss();
                AVChatHelper.postP2PMessage(this.activity, this.dialog.uid, null, "");
                return;
            }
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (!this.activity.isFinishing()) {
            ToastUtil.showToast("您的网络不稳定哟");
        }
    }
}
