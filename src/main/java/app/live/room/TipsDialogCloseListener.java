/*
 * Dismisses the LiveTipsDialog that attached it to its close view.
 */
package app.live.room;

import android.view.View;

public class TipsDialogCloseListener implements View.OnClickListener {
    public final LiveTipsDialog dialog;

    public TipsDialogCloseListener(LiveTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
