/*
 * Opens the hybrid "verifyTab" page with the given parameters, then dismisses the dialog and
 * finishes the wallet screen. The page is started before finish, while the wallet activity it
 * launches from is still alive. The dialog is dismissed before finish, so it closes while its
 * activity still exists.
 */
package app.velrerex.my.ui;

import android.view.View;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.my.activity.CCMMyWalletActivity;
import com.melvania.velrerex.rn.HybridRouterModule;

import java.util.HashMap;

public final class VerifyTabClickListener implements View.OnClickListener {
    public final CCMMyWalletActivity.WalletHolder walletHolder;
    public final HashMap params;
    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        CCMMyWalletActivity.WalletHolder holder = walletHolder;
        HashMap data = params;
        BaseDialog dialog = this.dialog;
        HybridRouterModule.startActivity(holder.activity, "verifyTab", data, false);
        dialog.dismiss();
        holder.activity.finish();
    }

    public VerifyTabClickListener(CCMMyWalletActivity.WalletHolder walletHolder, HashMap params, MessageDialog dialog) {
        this.walletHolder = walletHolder;
        this.params = params;
        this.dialog = dialog;
    }
}
