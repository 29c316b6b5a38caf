package app.dialog;

import android.view.View;

/**
 * Click listener for the second rating option inside the JudgeDialog.
 */
public class RateSecondClickListener implements View.OnClickListener {

    public final JudgeDialog dialog;

    public RateSecondClickListener(JudgeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Marks option 1 as the chosen rating.
        JudgeDialog.updateSelection(dialog, 1);
    }
}
