/*
 * A notification-permission guide dialog whose show() first checks a timestamp stored in the
 * "file_settings" preferences. It displays the dialog and records the current time only when that
 * stamp is earlier than DateUtils.getTodayStartTimestamp(). The close icon and the open button
 * have their own listeners, and back press or outside tap also cancels the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.support.PrefsStore;

import com.commonLib.ContextApplication;
import com.luck.picture.lib.tools.DateUtils;
import com.melvania.velrerex.R;

public class NotifyPermissionGuideDialog extends BaseDialog {

    public NotifyPermissionGuideDialog(Context context) {
        super(context, R.style.msDialogTheme);
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_notify_permission_guide);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.closeIv).setOnClickListener(new DialogCloseListener(this));

        View openButton = findViewById(R.id.openBtn);
        openButton.setOnClickListener(new MsgSettingClickListener(this));
    }

    @Override
    public void show() {
        PrefsStore prefsStore = new PrefsStore(ContextApplication.appContext, "file_settings");
        // The default "0" makes the very first call show the dialog. A stored value that is not a
        // decimal number makes parseLong throw NumberFormatException.
        long lastTimestamp = Long.parseLong((String) prefsStore.get("sp_last_chatup_notify_check", "0"));
        long todayStartTimestamp = DateUtils.getTodayStartTimestamp();
        // For example, a stored 0 is below today's start, so the dialog shows and the current time
        // is written. A later call the same day reads a value at or after today's start and
        // returns without showing.
        if (lastTimestamp < todayStartTimestamp) {
            super.show();
            prefsStore.put("sp_last_chatup_notify_check", System.currentTimeMillis() + "");
        }
    }
}
