/*
 * Click listener that dismisses the ChatUpNoticeDialog it holds, with no other effect.
 */
package app.ui.dialog;

import android.view.View;

public final class TargetDismissListener implements View.OnClickListener {
    public final ChatUpNoticeDialog dialog;

    public TargetDismissListener(ChatUpNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
