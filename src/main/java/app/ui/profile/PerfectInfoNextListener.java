/*
 * Behaves the same as PerfectInfoConfirmListener: if the activity is not destroyed, it dismisses
 * userInfoClient when present and then calls loadInitConfig. A null dialog is skipped rather than
 * dismissed.
 */
package app.ui.profile;

import android.view.View;

import app.ui.dialog.BaseDialog;
import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

public final class PerfectInfoNextListener implements View.OnClickListener {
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

    public PerfectInfoNextListener(CCMPerfectInfoActivity ccmPerfectInfoActivity) {
        this.activity = ccmPerfectInfoActivity;
    }
}
