/*
 * Click handler that dismisses its LianMaiApplyDialog; the dialog attaches it to the apply button,
 * so pressing that button closes the dialog.
 */
package app.live.lianmai.manager;

import android.view.View;

public class ApplyDialogDismissClickListener implements View.OnClickListener {
    public final LianMaiApplyDialog dialog;

    public ApplyDialogDismissClickListener(LianMaiApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
