/*
 * Handles the reply to a follow request from the old-theme profile page. On result 1 it marks the
 * cached user as followed, when there is one, and hides the follow button. It shows the server
 * message as a toast on every reply.
 */
package app.userinfo;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

import app.util.ToastUtil;

public class FollowResponseCallback extends LegacyJsonResponseHandler {
    public final OldThemeUserInfoFragment host;

    public FollowResponseCallback(OldThemeUserInfoFragment host, Class<?> klass) {
        super(klass);
        this.host = host;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A network failure shows a toast only while the host fragment is still there.
        if (OldThemeUserInfoFragment.isFragmentGone(host)) {
            return;
        }

        ToastUtil.showToast(host.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            if (host.userInfo != null) {
                host.userInfo.setIsFollow(1);
            }

            host.followBtn.setVisibility(View.GONE);
        }
        ToastUtil.showToast(response.getMsg());
    }
}
