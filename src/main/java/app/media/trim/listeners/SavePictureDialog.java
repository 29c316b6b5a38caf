/*
 * Bottom-styled dialog that offers to save a picture. It sets its own content layout, stretches to
 * the full screen width, and wires its cancel button and background area to close it. The save
 * button is left unbound and exposed, so the caller must attach the save action before showing the
 * dialog.
 */
package app.media.trim.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melvania.velrerex.R;

import app.core.async.ScreenMetrics;

/**
 * 保存图片对话框
 *
 */
public class SavePictureDialog extends Dialog {

    /**
     * Public so that callers such as the long-press handler can set its click listener; it is null
     * if the layout lacks that id.
     */
    public Button saveButton;

    public SavePictureDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        Window parentWindow = getWindow();
        // Layout and sizing are applied only when the dialog has a window; the button lookups
        // below depend on that layout having been set.
        if (parentWindow != null) {
            parentWindow.setContentView(R.layout.dialog_save_picture_layout);

            WindowManager.LayoutParams lp = parentWindow.getAttributes();
            // Width is the screen width, and height wraps the content.
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            parentWindow.setAttributes(lp);
        }

        // 取消
        Button btnCancel = (Button) findViewById(R.id.dialog_save_picture_cancel);
        // 保存
        saveButton = (Button) findViewById(R.id.dialog_save_picture_btn);
        // 点击空白处关闭
        findViewById(R.id.dialog_save_picture_view).setOnClickListener(new DialogDismissListener(this));
        btnCancel.setOnClickListener(new DialogCancelListener(this));
    }

}
