/*
 * Listener handed to each ConvertBeanDialog that WalletRateHandler opens; it holds the recharge
 * activity it acts on.
 */
package app.velrerex.my.ui;

import app.chat.ui.ConvertBeanDialog;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public final class RechargeDialogCallback implements ConvertBeanDialog.ConvertListener {
    public final CCMRechargeActivity activity;

    public RechargeDialogCallback(CCMRechargeActivity activity) {
        this.activity = activity;
    }
}
