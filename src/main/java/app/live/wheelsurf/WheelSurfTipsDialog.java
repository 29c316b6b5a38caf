/*
 * Confirmation dialog shown before a wheel draw, stating its cost and offering a checkbox. The
 * constructor builds the title from the draw count and the unit price. It hands the confirm button
 * to TipsConfirmClickListener together with the callback, and the cancel view to
 * TipsCancelClickListener. The checkbox is kept in a public field; if the window is null, nothing
 * is wired.
 */
package app.live.wheelsurf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class WheelSurfTipsDialog extends Dialog {
    public CheckBox checkBox;

    public WheelSurfTipsDialog(Context context, int times, int price, WheelSurfConfirmCallback callback) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_wheel_surf_tips);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            TextView titleView = findViewById(R.id.dialog_wheel_surf_tips_title);
            // The second figure is times multiplied by price, so 10 draws at 20 put "10" and "200"
            // into the text. An int product above Integer.MAX_VALUE wraps around.
            titleView.setText(new StringBuilder("本次抽奖消耗").append(times).append("幸运豆(")
                .append(times * price).append("元宝) 确定抽奖吗？").toString());

            checkBox = findViewById(R.id.dialog_wheel_surf_tips_checkbox);

            View confirmBtn = findViewById(R.id.dialog_wheel_surf_tips_btn);
            View cancelBtn = findViewById(R.id.dialog_wheel_surf_tips_close);

            confirmBtn.setOnClickListener(new TipsConfirmClickListener(this, callback));
            cancelBtn.setOnClickListener(new TipsCancelClickListener(this));
        }
    }

    public interface WheelSurfConfirmCallback {
    }

}
