/*
 * When the SDK call succeeds, closes the AvChatController's session with the arguments 5 and 0;
 * the failure and exception callbacks do nothing.
 */
package app.avchat.ui;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

public class RechargeCallback implements AVChatCallback<Void> {
    // 外部类
    public final AvChatController activity;
    public RechargeCallback(AvChatController activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Void aVoid) {
        activity.closeSession(5, 0);
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
