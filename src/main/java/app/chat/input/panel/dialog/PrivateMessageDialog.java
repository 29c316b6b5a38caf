/*
 * Sets up a theme-styled dialog from the dialog_private_message layout, sized to its content, with
 * the confirm button as the one control wired here.
 */
package app.chat.input.panel.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.ui.dialog.BaseDialog;
import com.melvania.velrerex.R;

/**
 * Shown by the input panel instead of sending a truth-or-dare question while the chat config has
 * no sex label for the user (sexLabel 0): it tells the user why nothing was sent; its only way out
 * is the confirm button, which dismisses it.
 */
public class PrivateMessageDialog extends BaseDialog {

    public PrivateMessageDialog(Context context) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        // With no window the whole setup, including the confirm listener, is skipped.
        if (window != null) {
            window.setContentView(R.layout.dialog_private_message);
            // The attributes are read, changed and written back; setAttributes is what applies the
            // wrap-content size.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Must follow setContentView, because before it the confirm button is not in the
            // dialog and findViewById would return null.
            findViewById(R.id.private_message_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
