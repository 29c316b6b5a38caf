/*
 * Click handler that dismisses the LianMaiApplyDialog it was built with; that dialog attaches it
 * to its close view.
 */
package app.live.lianmai.manager;

import android.view.View;

public class ApplyDialogCloseClickListener implements View.OnClickListener {

    public final LianMaiApplyDialog dialog;

    public ApplyDialogCloseClickListener(LianMaiApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
