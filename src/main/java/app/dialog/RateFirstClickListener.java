package app.dialog;

import android.view.View;

/**
 * Click listener for the first rating option inside the JudgeDialog.
 */
public class RateFirstClickListener implements View.OnClickListener {

    public final JudgeDialog dialog;

    public RateFirstClickListener(JudgeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Marks option 0 as the chosen rating.
        JudgeDialog.updateSelection(dialog, 0);
    }
}
