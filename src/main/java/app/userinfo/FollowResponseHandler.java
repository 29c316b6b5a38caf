/*
 * Handles the reply to a follow request made from the new-theme user info page. A failure shows a
 * network-error toast unless the host's activity is gone. On success, result 1 marks the cached
 * user as followed and hides the follow button; the server message is shown for every success
 * reply, whatever its result.
 */
package app.userinfo;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

/**
 * 关注请求结果处理
 */
public class FollowResponseHandler extends LegacyJsonResponseHandler {
    public final NewThemeUserInfoFragment host;

    public FollowResponseHandler(NewThemeUserInfoFragment host, Class responseType) {
        super(responseType);
        this.host = host;
    }

    @Override
    public void onFailure(Throwable error) {
        // Nothing is shown once isActivityGone reports the host's activity as gone.
        if (NewThemeUserInfoFragment.isActivityGone(host)) return;
        ToastUtil.showToast(host.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserInfoResponse.ToUserInfo userInfo = host.userInfo;
            // The user details may not be loaded yet; the follow button is hidden even when they
            // are null.
            if (userInfo != null) {
                userInfo.setIsFollow(1);
            }
            host.followButton.setVisibility(View.GONE);
        }
        ToastUtil.showToast(response.getMsg());
    }
}
