/*
 * Closes the given link-mic tips dialog when its button is clicked.
 */
package app.live.lianmai.manager;

import android.view.View;

public class TipsCloseListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public TipsCloseListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
