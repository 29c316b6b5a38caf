/*
 * Click listener that hides the one-key login privacy alert it was built with. Repeated clicks
 * just set GONE again.
 */
package app.ui.login.listener;

import android.view.View;

import com.melvania.velrerex.onekeylogin.OneKeyLoginPrivacyAlertView;

public final class PrivacyAlertCloseListener implements View.OnClickListener {
    public final OneKeyLoginPrivacyAlertView alertView;

    public PrivacyAlertCloseListener(OneKeyLoginPrivacyAlertView alertView) {
        this.alertView = alertView;
    }

    @Override
    final public void onClick(View v) {
        // The alert is hidden and takes no layout space.
        alertView.setVisibility(View.GONE);
    }
}
