/*
 * A click listener that always dismisses its GirlChargeDialog. Only when the dialog's errorCode
 * equals -6 does it first log a "girl_charge" analytics event and start CCMRechargeDialogActivity
 * from the dialog's activity, so any other code just closes the dialog.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import app.core.async.Analytics;

import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;

public final class GirlChargeClickListener implements View.OnClickListener {
    public final GirlChargeDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GirlChargeDialog girlChargeDialog = this.dialog;
        if (-6 == girlChargeDialog.errorCode) {
            Analytics.getInstance().trackEvent("girl_charge", "girl_charge");
            Intent intent = new Intent(girlChargeDialog.activity, CCMRechargeDialogActivity.class);
            girlChargeDialog.activity.startActivity(intent);
        }
        girlChargeDialog.dismiss();
    }

    public GirlChargeClickListener(GirlChargeDialog dialog) {
        this.dialog = dialog;
    }
}
