/*
 * Dialog button handler tied to a GiftSendCallback. It closes the MessageDialog and opens the web
 * view activity on the /event/royal page with the title 贵族中心 (noble center). It uses the activity
 * held by that callback's adapter for both building and starting the intent.
 */
package app.fensaria;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;

import java.util.Objects;

public final class RoyalCenterClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final GiftSendCallback host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GiftSendCallback giftSendCallback = host;
        BaseDialog messageDialog = dialog;
        Objects.requireNonNull(giftSendCallback);
        // The dialog is closed before the web page starts.
        messageDialog.dismiss();
        Intent intent = new Intent(giftSendCallback.adapter.activityRef.get(), CCMBannerWebViewActivity.class);
        // StringBuildHelper fills the intent's extras from the path, the hall_master_data key and
        // the title pair.
        StringBuildHelper.putEncodedExtra("/event/royal", intent, "hall_master_data", "title", "贵族中心");
        giftSendCallback.adapter.activityRef.get().startActivity(intent);
    }

    public RoyalCenterClickListener(GiftSendCallback giftSendCallback, MessageDialog messageDialog) {
        this.host = giftSendCallback;
        this.dialog = messageDialog;
    }
}
