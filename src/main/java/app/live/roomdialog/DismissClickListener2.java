package app.live.roomdialog;

import android.view.View;

/**
 * Closes the given TipsDialog on any click.
 */
public class DismissClickListener2 implements View.OnClickListener {
    public final TipsDialog dialog;

    public DismissClickListener2(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
