/*
 * Shows a full-width bottom sheet with three sort buttons and only looks them up.
 * FirstTabClickListener, SecondTabClickListener and ThirdTabClickListener take this dialog and an
 * OrderSelectListener. They read the public button and context fields to highlight one button,
 * then report 0, 1 or 2.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melvania.velrerex.R;

public class FriendsOrderDialog extends Dialog {

    /**
     * Receives the sort index from the tab listeners: 0 for the first button, 1 for the second, 2
     * for the third.
     */
    public interface OrderSelectListener {
        void onOrderSelected(int sortType);
    }

    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;


    /**
     * Assigned before the window check, so it is set even when the buttons stay null; the tab
     * listeners use it for color lookups.
     */
    public Context context;

    public FriendsOrderDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        Window window = getWindow();
        this.context = context;
        if (window != null) {
            window.setContentView(R.layout.dialog_friends_order_layout);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            firstButton = (Button) findViewById(R.id.dialog_friends_order_btn0);
            secondButton = (Button) findViewById(R.id.dialog_friends_order_btn1);
            thirdButton = (Button) findViewById(R.id.dialog_friends_order_btn2);
        }
    }
}
