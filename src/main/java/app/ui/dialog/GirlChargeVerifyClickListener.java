/*
 * Click handler bound to one GirlChargeDialog, which supplies the activity used to start the
 * hybrid route. The steps run in a fixed order: log, start, dismiss.
 */
package app.ui.dialog;

import android.view.View;

import app.core.async.Analytics;

import com.melvania.velrerex.rn.HybridRouterModule;

import java.util.Objects;

/**
 * Opens the video verification page from the charge dialog, logs a page view, then closes the
 * dialog.
 */
public final class GirlChargeVerifyClickListener implements View.OnClickListener {
    public final GirlChargeDialog dialog;

    public GirlChargeVerifyClickListener(GirlChargeDialog girlChargeDialog) {
        this.dialog = girlChargeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GirlChargeDialog girlChargeDialog = this.dialog;
        // Fails at once with a NullPointerException if the listener was built without a dialog.
        Objects.requireNonNull(girlChargeDialog);
        // The page-view event is recorded before navigation, so it is logged even if starting the
        // route throws.
        Analytics.getInstance().trackEvent(Analytics.pageParams("女生充值认证弹层"));
        // The route is named by the string "videoVerify" and is started with no extra data.
        HybridRouterModule.startActivity(girlChargeDialog.activity, "videoVerify", null, false);
        // Dismissed after the page starts, so the dialog's activity is still in use while starting
        // it.
        girlChargeDialog.dismiss();
    }
}
