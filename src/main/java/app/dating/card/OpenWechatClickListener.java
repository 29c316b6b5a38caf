/*
 * The OK handler for the missing-WeChat prompt: it closes the dialog, then opens the WeChat web
 * page in any app that handles VIEW intents.
 */
package app.dating.card;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;

import app.ui.dialog.MessageDialog;

public final class OpenWechatClickListener implements View.OnClickListener {

    public final MessageDialog dialog;

    public final CCMRechargeDialogActivity activity;

    public OpenWechatClickListener(CCMRechargeDialogActivity activity, MessageDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v)
    {
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://weixin.qq.com"));
        // startActivity throws ActivityNotFoundException if no installed app can handle this VIEW
        // intent.
        this.activity.startActivity(intent);
    }
}
