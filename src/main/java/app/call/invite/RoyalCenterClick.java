/*
 * Click handler that closes a MessageDialog and then opens CCMBannerWebViewActivity from the given
 * activity. Both stored references are null-checked before anything runs.
 */
package app.call.invite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RoyalCenterClick implements View.OnClickListener {

    public final MessageDialog dialog;

    public final Activity activity;

    public RoyalCenterClick(MessageDialog messageDialog, Activity activity) {
        this.dialog = messageDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog messageDialog = this.dialog;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(messageDialog, "$mGifTipsDialog");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        messageDialog.dismiss();
        Intent intent = new Intent(activity, CCMBannerWebViewActivity.class);
        // The page path, the two extra key names and the title text are handed to
        // StringBuildHelper to be placed on the intent before it is started.
        StringBuildHelper.putEncodedExtra("/event/royal", intent, "hall_master_data", "title", "贵族中心");
        activity.startActivity(intent);
    }
}
