/*
 * Click listener that dismisses the MessageTipsDialog passed to its constructor, whichever view
 * was clicked.
 */
package app.ui.dialog;

import android.view.View;

// OnClickListener that dismisses the bound dialog.
public final class DismissClickListener implements View.OnClickListener {
    public final MessageTipsDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener(MessageTipsDialog dialog) {
        this.dialog = dialog;
    }
}
