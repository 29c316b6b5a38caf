/*
 * Dialog in the msDialogTheme style that shows an optional message and three clickable views. The
 * constructor sizes the window to wrap its content, sets the text, and gives each view a listener
 * that holds this dialog. ConfirmDismissListener and CloseTipsListener only close it, while
 * HarassmentListener also opens the "harassment" route through the stored context.
 */
package app.mission.incoming;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class MissionCloseTipsDialog extends Dialog {

    /**
     * Kept for HarassmentListener, which casts it to Activity, so callers should pass an Activity.
     */
    public Context context;
    public Window window;

    public MissionCloseTipsDialog(Context context, String msg) {
        super(context, R.style.msDialogTheme);
        this.context = context;

        window = getWindow();
        // With no window, the constructor returns early, leaving the dialog with no layout and no
        // listeners.
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_mission_close_tips);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView msgTv = (TextView)findViewById(R.id.dialog_mission_close_msg);
        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(msg)) {
            msgTv.setText(msg);
        }

        View btn = findViewById(R.id.dialog_mission_close_btn);
        View btn2 = findViewById(R.id.dialog_mission_close_btn2);
        View dismiss= findViewById(R.id.dialog_mission_close_dismiss);

        btn.setOnClickListener(new ConfirmDismissListener(this));
        btn2.setOnClickListener(new HarassmentListener(this));
        dismiss.setOnClickListener(new CloseTipsListener(this));
    }
}
