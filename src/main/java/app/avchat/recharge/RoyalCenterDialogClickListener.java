/*
 * Upgrade button of the -21 gift dialog. It closes the dialog it was built with and opens the web
 * page activity for the royal event path, titled 贵族中心, from the stored activity.
 */
package app.avchat.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;

public final class RoyalCenterDialogClickListener implements View.OnClickListener {

    public final MessageDialog dialog;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        MessageDialog dialog = this.dialog;
        Activity activity = this.activity;
        // Dismissed before the page starts; StringBuildHelper encodes the intent extra from the
        // path and title.
        dialog.dismiss();
        Intent intent = new Intent(activity, CCMBannerWebViewActivity.class);
        StringBuildHelper.putEncodedExtra("/event/royal", intent, "hall_master_data", "title", "贵族中心");
        activity.startActivity(intent);
    }

    public RoyalCenterDialogClickListener(MessageDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
