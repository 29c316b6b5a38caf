/*
 * Non-cancellable notice warning that explicit content in video chat leads to a ban once reports
 * are verified. It has a check box and one button, which are handled by ConfirmDismissListener.
 * Its show and dismiss listeners keep AvChatManager's dialog-showing flag in step with whether it
 * is on screen.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvania.velrerex.R;

import app.avchat.ui.AvChatManager;
import app.ui.dialog.BaseDialog;

public class SheHuangDialog extends BaseDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    public SheHuangDialog(@NonNull Context context) {
        super(context, R.style.msDialogTheme);

        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_she_huang);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            TextView contentTxt = findViewById(R.id.dialog_she_huang_content);
            TextView btn = findViewById(R.id.dialog_she_huang_btn);
            CheckBox checkBox = findViewById(R.id.dialog_she_huang_checkbox);
            // The box starts unticked on each construction, so the stored setting changes only
            // when the user ticks it.
            checkBox.setChecked(false);
            btn.setOnClickListener(new ConfirmDismissListener(this,checkBox,context));

            // Two phrases of the message are coloured through HTML font tags.
            contentTxt.setText(Html.fromHtml("Hi，为了保护个人隐私及维护平台绿色环境，视频聊天<font color='#ff156a'>严禁涉黄</font>。一旦平台收到用户举报，核实后，一律<font color='#ff156a'>封号处理</font>。"));

            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        // Registered even when there is no window, so the flag still tracks show and dismiss.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void dismiss() {
        // The flag is cleared here and again in onDismiss; setting false twice has no further
        // effect.
        super.dismiss();
        AvChatManager.getInstance().setDialogShowing(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AvChatManager.getInstance().setDialogShowing(false);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AvChatManager.getInstance().setDialogShowing(true);
    }
}
