/*
 * Dialog using the dialog_live_tips layout, sized to its content in both directions. Tapping its
 * close view dismisses it through TipsDialogCloseListener.
 */
package app.live.room;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.melvania.velrerex.R;

public class LiveTipsDialog extends Dialog {
    public LiveTipsDialog(Context ctx) {
        super(ctx, R.style.msDialogTheme);

        Window window = this.getWindow();
        // With no window, the dialog is left without layout or close handler.
        if (window != null) {
            window.setContentView(R.layout.dialog_live_tips);

            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attrs);

            this.findViewById(R.id.dialog_live_tips_close).setOnClickListener(new TipsDialogCloseListener(this));
        }
    }
}
