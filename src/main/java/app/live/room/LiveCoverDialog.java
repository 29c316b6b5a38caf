/*
 * Dialog using the dialog_livecover layout, as wide as the screen and as tall as its content. Its
 * close view dismisses it through CoverDialogCloseListener. Its checkbox writes its checked state
 * into the "file_settings" PrefsStore through CoverCheckListener.
 */
package app.live.room;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import app.core.async.ScreenMetrics;
import app.support.PrefsStore;
import com.melvania.velrerex.R;

public class LiveCoverDialog extends Dialog {
    public Context context;
    public PrefsStore settings;

    public LiveCoverDialog(Context ctx) {
        super(ctx, R.style.msDialogTheme);
        this.context = ctx;

        Window shellWindow = this.getWindow();
        // Without a window, no layout is set and settings stays null.
        if (shellWindow != null) {
            shellWindow.setContentView(R.layout.dialog_livecover);

            WindowManager.LayoutParams windowAttrs = shellWindow.getAttributes();
            // The (int) cast drops any fraction of the screen width.
            windowAttrs.width = (int) ScreenMetrics.width;
            // The height follows the layout.
            windowAttrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            shellWindow.setAttributes(windowAttrs);

            // settings must exist before the checkbox listener is attached, because that listener
            // writes into it.
            this.settings = new PrefsStore(this.context, "file_settings");
            CheckBox checkboxCover = this.findViewById(R.id.dialog_cover_checkbox);

            this.findViewById(R.id.method_colse).setOnClickListener(new CoverDialogCloseListener(this));
            checkboxCover.setOnCheckedChangeListener(new CoverCheckListener(this));
        }
    }
}
