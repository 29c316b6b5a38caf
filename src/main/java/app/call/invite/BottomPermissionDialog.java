package app.call.invite;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melvania.velrerex.R;

import app.core.async.ScreenMetrics;

/**
 * Bottom dialog with cancel and confirm buttons, full screen width and content height.
 */
public class BottomPermissionDialog extends Dialog {

    public static final int type;
    public static long lastShowTime;

    static {
        type = 0;
    }

    public BottomPermissionDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_background_start_permission_layout);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width comes from the stored screen width; -2 for height is WRAP_CONTENT.
            attributes.width = (int) ScreenMetrics.screenWidth;
            attributes.height = -2;
            window.setAttributes(attributes);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Both buttons must exist in the layout, or setting their listeners throws.
        Button findViewById = (Button) findViewById(R.id.cancelBtn);
        View findViewById2 = findViewById(R.id.confirmBtn);
        findViewById.setOnClickListener(new DismissDialogClick(this));
        findViewById2.setOnClickListener(new ConfirmClick(this));
    }
}
