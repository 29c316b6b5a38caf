/*
 * Closes the message dialog, then starts an ACTION_VIEW intent for a fixed web address through the
 * recharge dialog.
 */
package app.pay.recharge.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.dialog.MessageDialog;

public final class WeixinLinkListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final RechargeDialog rechargeDialog;

    @Override
    public final void onClick(View view) {
        // The message dialog is dismissed before the other app opens.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://weixin.qq.com"));
        rechargeDialog.startActivity(intent);
    }

    public WeixinLinkListener(MessageDialog dialog, RechargeDialog rechargeDialog) {
        this.dialog = dialog;
        this.rechargeDialog = rechargeDialog;
    }
}
