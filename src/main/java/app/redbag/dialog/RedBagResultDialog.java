/*
 * Shows the outcome of a snatch: a title, an icon that depends on whether any coin was won, and
 * close and invite buttons. Both handled outcomes in RedBagSnatchCallback build and show it. Back
 * presses and outside touches are ignored, so the close button is the way out.
 */
package app.redbag.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.install.ui.LinkRouter;

import java.lang.ref.WeakReference;

public class RedBagResultDialog extends Dialog implements View.OnClickListener {

    public ImageView icon;
    public TextView titleView;
    public View closeButton;
    public View inviteButton;
    public Context context;

    /**
     * The coin value only picks the icon: above zero shows the won image, and zero or below shows
     * the empty one. The title is shown exactly as passed.
     */
    public RedBagResultDialog(Context context, int coin, String title) {
        super(context, R.style.msDialogTheme);
        this.context = context;

        Window dialogWindow = getWindow();

        if (dialogWindow != null) {
            dialogWindow.setContentView(R.layout.dialog_red_bag_result_layout);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);

            icon = findViewById(R.id.dialog_red_bag_result_icon);
            titleView = findViewById(R.id.dialog_red_bag_result_title);
            inviteButton = findViewById(R.id.dialog_red_bag_result_invite);
            closeButton = findViewById(R.id.dialog_red_bag_close);

            inviteButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            titleView.setText(title);

            if (coin > 0) {
                icon.setImageResource(R.drawable.red_bag_get);
            } else {
                icon.setImageResource(R.drawable.red_bag_none);
            }
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_red_bag_close) {
            dismiss();
        } else if (v.getId() == R.id.dialog_red_bag_result_invite) {
            // Routes by name to the "invite" target, passing the context inside a weak reference.
            // The dialog is not dismissed, so it is still open when the user comes back.
            LinkRouter.routeByName(new WeakReference<Context>(context), "invite", null);
        }
    }
}
