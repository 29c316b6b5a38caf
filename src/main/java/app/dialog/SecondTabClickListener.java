package app.dialog;

import android.view.View;

import com.melvania.velrerex.R;

/**
 * Click listener for the second order button inside the FriendsOrderDialog:
 * highlights it and reports index 1.
 */
public class SecondTabClickListener implements View.OnClickListener {

    public final FriendsOrderDialog dialog;
    public final FriendsOrderDialog.OrderSelectListener callback;

    public SecondTabClickListener(FriendsOrderDialog dialog, FriendsOrderDialog.OrderSelectListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Highlights only the second button and reports index 1 to the callback.
        dialog.firstButton.setTextColor(dialog.context.getResources().getColor(R.color.black_light_333333));
        dialog.secondButton.setTextColor(dialog.context.getResources().getColor(R.color.color_ff156a));
        dialog.thirdButton.setTextColor(dialog.context.getResources().getColor(R.color.black_light_333333));
        callback.onOrderSelected(1);
    }
}
