/*
 * Click handler for the profile screen's dialog: it closes the dialog and routes to the hybrid
 * page named myVerify.
 */
package app.velrerex.my.ui;

import android.view.View;

import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.melvania.velrerex.rn.HybridRouterModule;

import app.ui.dialog.MessageDialog;

/**
 * Closes the real-name dialog and opens the real-name verification page.
 */
public final class UserInfoVerifyClickListener implements View.OnClickListener {
    public final CCMUserInfoActivity activity;
    public final MessageDialog dialog;

    public UserInfoVerifyClickListener(CCMUserInfoActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed before the route opens. The route is called with no parameters
        // (null) and false as its last flag.
        dialog.dismiss();
        HybridRouterModule.startActivity(activity, "myVerify", null, false);
    }
}
