/*
 * Shows a full-width bottom sheet with clear-unread, clear-list, close and search buttons. The
 * buttons are public fields so the caller can attach their actions; this class wires only the
 * close button, which dismisses the sheet through ClearDialogDismissListener. If getWindow returns
 * null, no layout is set and every button field stays null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melvania.velrerex.R;

public class ClearChatDialog extends Dialog {

    public Button clearUnreadButton;

    public Button clearListButton;

    public Button closeButton;
    public Button searchButton;

    /**
     * The same Window that getWindow returned; it is null when the dialog has no window.
     */
    public Window window;

    /**
     * Width MATCH_PARENT, height WRAP_CONTENT and gravity BOTTOM give a full-width bottom
     * sheet.
     */
    public ClearChatDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        Window window = getWindow();
        this.window = window;
        if (window != null) {
            // The content must be set before the findViewById calls below, because those lookups
            // search this layout.
            window.setContentView(R.layout.dialog_im_clear_layout);
            WindowManager.LayoutParams attributes = this.window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.window.setGravity(Gravity.BOTTOM);
            this.window.setAttributes(attributes);
            this.clearUnreadButton = (Button) findViewById(R.id.dialog_clear_unread_btn);
            this.clearListButton = (Button) findViewById(R.id.dialog_clear_list_btn);
            this.closeButton = (Button) findViewById(R.id.dialog_close_btn);
            this.searchButton = (Button) findViewById(R.id.searchBtn);
            this.closeButton.setOnClickListener(new ClearDialogDismissListener(this));
        }
    }
}
