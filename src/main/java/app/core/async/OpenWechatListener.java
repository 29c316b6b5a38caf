/*
 * Click handler that dismisses the MessageDialog and then, through the given activity, starts an
 * ACTION_VIEW intent for a fixed web address.
 */
package app.core.async;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melvania.velrerex.utils.PayUntils;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;

public final class OpenWechatListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final AppCompatActivity activity;

    public OpenWechatListener(MessageDialog dialog, AppCompatActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final BaseDialog dialog = this.dialog;
        final Activity activity = this.activity;
        final PayUntils aVar2 = PayUntils.instance;
        // Both null checks run before anything else, so a null dialog or activity throws without
        // dismissing or navigating.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$msDialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$it");
        // The dialog is dismissed before the intent starts; startActivity throws
        // ActivityNotFoundException if no app can handle the address, and nothing here catches it.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://weixin.qq.com"));
        activity.startActivity(intent);
    }
}
