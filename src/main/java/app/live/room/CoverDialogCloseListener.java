/*
 * Dismisses the LiveCoverDialog it was built with; that dialog attaches it to its close view.
 */
package app.live.room;

import android.view.View;

public class CoverDialogCloseListener implements View.OnClickListener {
    public final LiveCoverDialog dialog;

    public CoverDialogCloseListener(LiveCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
