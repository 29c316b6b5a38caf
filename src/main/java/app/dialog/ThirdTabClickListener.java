package app.dialog;

import android.view.View;

import com.melvania.velrerex.R;

/**
 * Click listener for the third order button inside the FriendsOrderDialog:
 * highlights it and reports index 2.
 */
public class ThirdTabClickListener implements View.OnClickListener {

    public final FriendsOrderDialog dialog;
    public final FriendsOrderDialog.OrderSelectListener callback;

    public ThirdTabClickListener(FriendsOrderDialog dialog, FriendsOrderDialog.OrderSelectListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Highlights only the third button and reports index 2 to the callback.
        dialog.firstButton.setTextColor(dialog.context.getResources().getColor(R.color.black_light_333333));
        dialog.secondButton.setTextColor(dialog.context.getResources().getColor(R.color.black_light_333333));
        dialog.thirdButton.setTextColor(dialog.context.getResources().getColor(R.color.color_ff156a));
        callback.onOrderSelected(2);
    }
}
