/*
 * Click listener that dismisses the GuideSettingDialog passed to its constructor, calling dismiss
 * through a BaseDialog reference.
 */
package app.ui.dialog;

import android.view.View;

// OnClickListener that dismisses the bound dialog.
public final class CloseClickListener implements View.OnClickListener {
    public final GuideSettingDialog dialog;

    @Override
    public final void onClick(View v) {
        BaseDialog dialog = this.dialog;
        dialog.dismiss();
    }

    public CloseClickListener(GuideSettingDialog dialog) {
        this.dialog = dialog;
    }
}
