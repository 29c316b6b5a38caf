package app.dialog;

import android.view.View;

/**
 * Click listener for the third rating option inside the JudgeDialog.
 */
public class RateThirdClickListener implements View.OnClickListener {

    public final JudgeDialog dialog;

    public RateThirdClickListener(JudgeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Marks option 2 as the chosen rating.
        JudgeDialog.updateSelection(dialog, 2);
    }
}
