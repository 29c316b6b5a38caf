/*
 * Click handler that forwards a click to the owning RechargeDialog listener's onCancel; the
 * listener must be assigned before any click.
 */
package app.dating.ui2;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final RechargeDialog owner;

    public ConfirmClickListener(RechargeDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onCancel();
    }
}
