/*
 * Shows a full-width bottom sheet with an ok button and a dismiss button. Only the dismiss button
 * is wired here, through VideoReplaceDismissListener; okButton stays public so the caller can
 * attach its action. A null window leaves both button fields null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melvania.velrerex.R;

public class VideoReplaceDialog extends Dialog {


    public Button okButton;

    public Button dismissButton;

    /**
     * The same Window that getWindow returned; it is null when the dialog has no window.
     */
    public Window window;

    /**
     * The bottom sheet style plus full width, wrap height and Gravity.BOTTOM pin the
     * dialog to the screen's bottom edge.
     */
    public VideoReplaceDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        Window window = getWindow();
        this.window = window;
        if (window != null) {
            // The layout must be set before the okBtn and dismissBtn lookups, which search it.
            window.setContentView(R.layout.dialog_video_replace);
            WindowManager.LayoutParams attributes = this.window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.window.setGravity(Gravity.BOTTOM);
            this.window.setAttributes(attributes);
            this.okButton = (Button) findViewById(R.id.okBtn);
            this.dismissButton = (Button) findViewById(R.id.dismissBtn);
            this.dismissButton.setOnClickListener(new VideoReplaceDismissListener(this));
        }
    }
}
