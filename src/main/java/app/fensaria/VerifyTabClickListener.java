/*
 * Handles the verify button of a publish-screen dialog: it opens the hybrid verifyTab route,
 * closes the dialog and finishes the publish activity held by the callback.
 */
package app.fensaria;

import android.view.View;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaPublicActivity;
import com.melvania.velrerex.rn.HybridRouterModule;

import app.ui.dialog.MessageDialog;

public final class VerifyTabClickListener implements View.OnClickListener {
    public final CCMFensaRiaPublicActivity.PublishCallback owner;
    public final MessageDialog dialog;

    public VerifyTabClickListener(CCMFensaRiaPublicActivity.PublishCallback owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CCMFensaRiaPublicActivity.PublishCallback owner = this.owner;
        MessageDialog dialog = this.dialog;
        // The route is started before the dialog is dismissed and the activity finished, so the
        // activity is still live as the launch context.
        HybridRouterModule.startActivity(owner.activity, "verifyTab", null, false);
        dialog.dismiss();
        owner.activity.finish();
    }
}
