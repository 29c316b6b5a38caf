/*
 * Shows a wrap-sized tip dialog with a message line and one button that dismisses it. Back presses
 * and outside taps are turned off, so the user has to press the button to close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class ForbiddenTipsDialog extends Dialog {
    /**
     * message may be null; the text view then disappears from the layout.
     */
    public ForbiddenTipsDialog(Context context, String message) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        // With no window, nothing below runs: no layout, no button listener, and the dialog stays
        // cancelable.
        if (window != null) {
            window.setContentView(R.layout.dialog_huati_tips_forbidden);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            findViewById(R.id.dialog_huati_forbidden_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForbiddenTipsDialog.this.dismiss();
                }
            });
            TextView textView = (TextView) findViewById(R.id.dialog_huati_forbidden_text);
            // A null message hides the text view entirely instead of showing
            // empty text.
            if (message != null) {
                textView.setText(message);
            } else {
                textView.setVisibility(View.GONE);
            }
            // setCancelable(false) ignores the back key, and setCanceledOnTouchOutside(false)
            // ignores taps outside the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
