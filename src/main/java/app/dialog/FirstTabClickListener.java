/*
 * Selects the first sort option of a FriendsOrderDialog. It reads the three buttons and the
 * context from the dialog's public fields, so the dialog must have found its buttons first.
 */
package app.dialog;

import android.view.View;

import com.melvania.velrerex.R;

/**
 * Click listener for the first order button inside the FriendsOrderDialog:
 * highlights it and reports index 0.
 */
public class FirstTabClickListener implements View.OnClickListener {

    public final FriendsOrderDialog dialog;
    public final FriendsOrderDialog.OrderSelectListener callback;

    public FirstTabClickListener(FriendsOrderDialog dialog, FriendsOrderDialog.OrderSelectListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // All three buttons are recolored on every click, which clears whichever button was
        // highlighted before.
        dialog.firstButton.setTextColor(dialog.context.getResources().getColor(R.color.color_ff156a));
        dialog.secondButton.setTextColor(dialog.context.getResources().getColor(R.color.black_light_333333));
        dialog.thirdButton.setTextColor(dialog.context.getResources().getColor(R.color.black_light_333333));
        callback.onOrderSelected(0);
    }
}
