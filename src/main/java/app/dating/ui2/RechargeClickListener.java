/*
 * Click handler for the dialog's recharge view; it forwards the click to the dialog listener's
 * onRecharge.
 */
package app.dating.ui2;

import android.view.View;

public final class RechargeClickListener implements View.OnClickListener {
    public final RechargeDialog owner;

    public RechargeClickListener(RechargeDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onRecharge();
    }
}
