package app.dialog;

import android.view.View;

/**
 * Click listener for the cancel action inside the JudgeDialog.
 * Dismisses the dialog window on click.
 */
public class RateCancelClickListener implements View.OnClickListener {

    public final JudgeDialog dialog;

    public RateCancelClickListener(JudgeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog without sending anything.
        dialog.dismiss();
    }
}
