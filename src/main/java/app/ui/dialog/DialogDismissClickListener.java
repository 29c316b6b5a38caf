/*
 * Click handler that dismisses the given GuideSettingDialog first and only then calls onAction on
 * the callback, when one was supplied; with a null callback it just closes the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final GuideSettingDialog dialog;
    public final DialogActionListener callback;

    public DialogDismissClickListener(GuideSettingDialog dialog, DialogActionListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog dialog = this.dialog;
        DialogActionListener callback = this.callback;
        dialog.dismiss();
        if (callback != null) {
            callback.onAction();
        }
    }
}
