/*
 * On click, unless the activity is already destroyed, dismisses the optional userInfoClient dialog
 * and then calls loadInitConfig. The destroyed check stops a late click from touching an activity
 * that has been torn down.
 */
package app.ui.profile;

import android.view.View;

import app.ui.dialog.BaseDialog;
import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

public final class PerfectInfoConfirmListener implements View.OnClickListener {
    public final CCMPerfectInfoActivity activity;

    @Override
    public final void onClick(View view) {
        if (!this.activity.destroyed) {
            BaseDialog baseDialog = this.activity.userInfoClient;
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
            this.activity.loadInitConfig();
        }
    }

    public PerfectInfoConfirmListener(CCMPerfectInfoActivity ccmPerfectInfoActivity) {
        this.activity = ccmPerfectInfoActivity;
    }
}
