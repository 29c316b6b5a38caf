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

    public OpenWechatListener(MessageDialog aVar, AppCompatActivity appCompatActivity2) {
        dialog = aVar;
        activity = appCompatActivity2;
    }

    @Override
    public final void onClick(View view) {
        final BaseDialog aVar = dialog;
        final Activity appCompatActivity2 = activity;
        final PayUntils aVar2 = PayUntils.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aVar, "$msDialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appCompatActivity2, "$it");
        // The dialog is dismissed before leaving the activity.
        aVar.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://weixin.qq.com"));
        // Opens the fixed address with ACTION_VIEW and throws ActivityNotFoundException if nothing
        // handles it. Starting from an activity needs no NEW_TASK flag.
        appCompatActivity2.startActivity(intent);
    }
}
