package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public final class GreetRechargeClickListener implements View.OnClickListener {
    public final BatchExchangeCfgCallback dialog;

    public GreetRechargeClickListener(BatchExchangeCfgCallback dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BatchExchangeCfgCallback ccmExchangeDialog = this.dialog;
        // Dismisses before starting the recharge screen; the dialog's context is still used
        // afterwards to launch it.
        ccmExchangeDialog.dialog.dismiss();
        // The "greet" argument is passed to the recharge screen's intent.
        Intent createIntent = CCMRechargeActivity.createIntent(ccmExchangeDialog.dialog.context, "greet");
        ccmExchangeDialog.dialog.context.startActivity(createIntent);
    }
}
