/*
 * Dismisses the wheel tips dialog on tap, without spinning and without saving the skip-tips
 * setting.
 */
package app.live.wheelsurf;

import android.view.View;

public class TipsCancelClickListener implements View.OnClickListener {
    public final WheelSurfTipsDialog dialog;

    public TipsCancelClickListener(WheelSurfTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
