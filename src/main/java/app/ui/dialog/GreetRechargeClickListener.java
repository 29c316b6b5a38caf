/*
 * Click handler that dismisses the callback's dialog and then starts the screen built by
 * CCMRechargeActivity.createIntent from that dialog's context, with the source tag greet.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public final class GreetRechargeClickListener implements View.OnClickListener {
    public final BatchExchangeCfgCallback callback;

    public GreetRechargeClickListener(BatchExchangeCfgCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        BatchExchangeCfgCallback exchangeCallback = this.callback;
        exchangeCallback.dialog.dismiss();
        Intent createIntent = CCMRechargeActivity.createIntent(exchangeCallback.dialog.context, "greet");
        exchangeCallback.dialog.context.startActivity(createIntent);
    }
}
