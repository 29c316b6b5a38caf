/*
 * Shows a bottom-styled dialog whose window takes the background-start permission layout,
 * stretched to the stored screen width and wrapped to its content's height. Its cancel button
 * dismisses it through DismissDialogClick, and its confirm button is wired to ConfirmClick with
 * this dialog.
 */
package app.call.invite;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melvania.velrerex.R;

import app.core.async.ScreenMetrics;

public class BottomPermissionDialog extends Dialog {

    public static final int type;
    public static long lastShowTime;

    static {
        // The constant is fixed at zero in this static initializer, not at its declaration.
        type = 0;
    }

    public BottomPermissionDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_background_start_permission_layout);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width comes from the stored screen width.
            attributes.width = (int) ScreenMetrics.screenWidth;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // The back key and a tap outside the window both close it, just as the cancel button does.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Button cancelButton = (Button) findViewById(R.id.cancelBtn);
        View confirmButton = findViewById(R.id.confirmBtn);
        cancelButton.setOnClickListener(new DismissDialogClick(this));
        confirmButton.setOnClickListener(new ConfirmClick(this));
    }
}
