/*
 * Start listener that OneKeyLoginUi hands to openAuthPage. On the privacy branch it calls
 * setAllVisibility(VISIBLE) on PrivacyAlertViews, which received the agreement hint through
 * trackView. Otherwise it starts CCMBindPhoneActivity from the same activity.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.auth.OnLoginResultListener;
import app.ui.login.listener.PrivacyAlertViews;

import com.melvania.velrerex.login.activity.CCMBindPhoneActivity;

public final class BindPhoneStartListener implements OnLoginResultListener {
    public final Activity activity;

    public BindPhoneStartListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg) {
        // 结果码为 1000 时显示隐私提示，否则进入手机号绑定页
        if (1000 == code) {
            PrivacyAlertViews.INSTANCE.setAllVisibility(View.VISIBLE);
            return;
        }
        activity.startActivity(new Intent(activity, CCMBindPhoneActivity.class));
    }
}
