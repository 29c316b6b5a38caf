/*
 * Click handler that dismisses the given MessageDialog; RealNameCheckCallback uses it for the
 * positive button of its review-pending notice.
 */
package app.fensaria;

import android.view.View;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;

import app.ui.dialog.MessageDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DialogDismissListener(CCMFensaRiaListActivity activity, MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
