/*
 * Shows the recharge dialog's pay view on click. The analytics event is logged only when that view
 * exists and is GONE, so taps while it is already showing are not counted.
 */
package app.pay.recharge.dialog;

import android.view.View;

import app.core.async.Analytics;

public final class PayPopClickListener implements View.OnClickListener {
    public final RechargeDialog dialog;

    @Override
    public final void onClick(View view) {
        View payView = dialog.payRoot;
        if (payView != null && payView.getVisibility() == View.GONE) {
            Analytics.getInstance().onEvent("belmezo", "click_showPayPop");
        }
        dialog.showPayView();
    }

    public PayPopClickListener(RechargeDialog dialog) {
        this.dialog = dialog;
    }
}
