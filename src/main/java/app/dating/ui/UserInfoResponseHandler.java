/*
 * Receives the profile request started by UserInfoConsumer and, on a result code of 1 with
 * non-null data, opens a RobotChatDialog combining the card fields kept here with the returned
 * profile; a failed request shows nothing.
 */
package app.dating.ui;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.RobotChatDialog;

public class UserInfoResponseHandler extends LegacyJsonResponseHandler {
    public final BaseActivity activity;
    public final String uid;
    public final String userName;
    public final String avatarUrl;
    public final String extra;

    public UserInfoResponseHandler(BaseActivity activity, Class<? extends HttpBaseResponse> clazz, String uid, String userName, String avatarUrl, String extra) {
        super(clazz);
        this.activity = activity;
        this.uid = uid;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.extra = extra;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // No dialog is shown for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }

        if (response.getResult() == 1) {
            // The cast relies on the handler having been built with UserInfoResponse.class, as
            // UserInfoConsumer does.
            UserInfoResponse infoResponse = (UserInfoResponse) response;
            UserInfoResponse.ToUserInfo userInfo = infoResponse.getData();
            if (userInfo != null) {
                new RobotChatDialog(activity, uid, userName, avatarUrl, extra, userInfo).show();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
