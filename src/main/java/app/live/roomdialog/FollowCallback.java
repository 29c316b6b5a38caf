/*
 * Handles the reply to the follow request sent from LiveEndDialog. The response class is handed to
 * the base handler through super(clazz). onSuccess either shows a success toast and hides the
 * dialog's follow button, or shows the server's message.
 */
package app.live.roomdialog;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/**
 * 关注对方的回调：成功时提示并隐藏关注按钮，失败时提示服务端消息
 */
public class FollowCallback extends LegacyJsonResponseHandler {
    public final LiveEndDialog dialog;

    public FollowCallback(LiveEndDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only a result of 1 counts as success; any other code shows the msg text from the
        // response.
        if (response.getResult() == 1) {
            ToastUtil.showToast(dialog.context.getString(R.string.follow_success));
            // followButton stays null when the dialog had no window at construction.
            if (dialog.followButton != null) {
                dialog.followButton.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
