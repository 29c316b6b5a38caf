/*
 * Handles the user_tips reply to the request posted by LiveEndDialog's constructor. onSuccess
 * walks result, data and userinfo, stopping silently at a result other than 1 or at any null
 * level. It hides the dialog's follow button when the follow value is 1.
 */
package app.live.roomdialog;

import android.view.View;
import app.bridge.LegacyJsonResponseHandler;
import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * 查询对方关注状态的回调：已关注时隐藏关注按钮
 */
public class UserTipsCallback extends app.bridge.LegacyJsonResponseHandler {

    public final LiveEndDialog dialog;

    public UserTipsCallback(LiveEndDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserTipsResponse res = (UserTipsResponse) response;
            if (res.getData() != null) {
                if (res.getData().getUserinfo() != null) {
                    // Any other follow value, such as 0, leaves the button visible.
                    int follow = res.getData().getUserinfo().getFollow();
                    // A follow value of 1 means the user is already followed, so the button is
                    // hidden.
                    if (follow == 1) dialog.followButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
