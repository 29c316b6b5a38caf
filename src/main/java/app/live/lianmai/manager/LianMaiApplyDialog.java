/*
 * Non-cancelable pop-up whose icon, title, button text and close-view visibility are picked by a
 * style code from 1 to 4. The constructor puts the layout into the window and sizes it to wrap its
 * content. It then looks up the views and wires both the apply button and the close view to
 * listeners that dismiss the dialog. Callers can reach the button through the public field.
 */
package app.live.lianmai.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class LianMaiApplyDialog extends Dialog {
    public TextView applyButton;

    /**
     * The style argument selects the content below, while the theme passed to the superclass is
     * fixed. If the window is null the constructor returns early, which leaves applyButton null
     * and the dialog cancelable.
     */
    public LianMaiApplyDialog(Context context, int style) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_lianmai_apply);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView iconView = findViewById(R.id.dialog_lianmai_apply_img);
        TextView titleView = findViewById(R.id.dialog_lianmai_apply_title);

        applyButton = findViewById(R.id.dialog_lianmai_apply_btn);
        applyButton.setOnClickListener(new ApplyDialogDismissClickListener(this));

        View closeView = findViewById(R.id.dialog_lianmai_apply_close);
        closeView.setOnClickListener(new ApplyDialogCloseClickListener(this));

        // Styles 1 to 4 each set all four views, and among them only style 1 shows the close view.
        // Any other value keeps the layout's own defaults.
        if (style == 1) {
            iconView.setImageResource(R.drawable.dialog_lianmai_apply_icon);
            titleView.setText("确定申请语音连麦吗？");
            applyButton.setText("申请连麦");
            closeView.setVisibility(View.VISIBLE);
        } else if (style == 2) {
            iconView.setImageResource(R.drawable.dialog_lianmai_apply_icon);
            titleView.setText("正在等待主播同意...");
            applyButton.setText("取消连麦");
            closeView.setVisibility(View.GONE);
        } else if (style == 3) {
            iconView.setImageResource(R.drawable.dialog_she_huang);
            titleView.setText("主播未同意你的连麦");
            applyButton.setText("确定");
            closeView.setVisibility(View.GONE);
        } else if (style == 4) {
            iconView.setImageResource(R.drawable.dialog_lianmai_apply_icon);
            titleView.setText("主播已同意！和她聊点有趣\n的吧～");
            applyButton.setText("确定");
            closeView.setVisibility(View.GONE);
        }

        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }
}
