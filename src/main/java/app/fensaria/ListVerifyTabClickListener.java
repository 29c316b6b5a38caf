/*
 * Click handler for a dialog button: it routes to the verification tab through the hybrid router,
 * starting from the list screen, and then closes the dialog that holds the button.
 */
package app.fensaria;

import android.view.View;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;
import com.melvania.velrerex.rn.HybridRouterModule;

import app.ui.dialog.MessageDialog;

import java.util.HashMap;

/**
 * Opens the verification tab through the hybrid router, then closes the dialog.
 */
public class ListVerifyTabClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final CCMFensaRiaListActivity activity;

    /**
     * The list screen is the activity the route starts from. The dialog passed here is the one
     * dismissed on click.
     */
    public ListVerifyTabClickListener(CCMFensaRiaListActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This map is created and not used.
        new HashMap<>();
        HybridRouterModule.startActivity(activity, "verifyTab", null, false);
        // The dialog is dismissed after navigation starts.
        dialog.dismiss();
    }
}
