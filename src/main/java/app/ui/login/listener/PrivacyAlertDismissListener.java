/*
 * Click listener that hides the given privacy alert with GONE, so it takes no layout space until
 * shown again.
 */
package app.ui.login.listener;

import android.view.View;

import com.melvania.velrerex.onekeylogin.OneKeyLoginPrivacyAlertView;

public final class PrivacyAlertDismissListener implements View.OnClickListener {
    public final OneKeyLoginPrivacyAlertView alertView;

    public PrivacyAlertDismissListener(OneKeyLoginPrivacyAlertView alertView) {
        this.alertView = alertView;
    }

    @Override
    final public void onClick(View v) {
        alertView.setVisibility(View.GONE);
    }
}
