/*
 * Closes the dialog and opens the WeChat web page with a VIEW intent, letting the system pick a
 * browser or other app to show it. The dialog is dismissed before the new activity starts, so it
 * is already gone when the user comes back to the recharge screen.
 */
package app.velrerex.my.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

import java.util.Objects;

public final class WeixinOpenClickListener implements View.OnClickListener {
    public final CCMRechargeActivity activity;
    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        BaseDialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        Intent data = new Intent();
        data.setAction("android.intent.action.VIEW");
        data.setData(Uri.parse("http://weixin.qq.com"));
        activity.startActivity(data);
    }

    public WeixinOpenClickListener(CCMRechargeActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
