/*
 * Shows a short, non-cancelable message centered with a 350-pixel downward offset. Each show()
 * starts a CountDownTimer that closes the dialog after two seconds.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

public class ChargeSuccessDialog extends BaseDialog {
    public CountDownTimer countDownTimer;
    public String text;

    public ChargeSuccessDialog(Context context, String text) {
        super(context, R.style.ChargeSuccessDialogTheme);
        this.text = text;
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_charge_comed);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            try {
                // If anything in this block throws, the window keeps its default gravity and
                // offset, but the size set above is still applied below.
                window.getWindowManager().getDefaultDisplay();
                window.setGravity(Gravity.CENTER);
                params.y = 350;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            window.setAttributes(params);
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
            TextView textView = findViewById(R.id.text_show);
            textView.setText(this.text);
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs for 2000 ms with ticks every 1000 ms; onTick does nothing, and only onFinish acts.
        countDownTimer = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Dismisses only if the dialog is still showing, so one closed earlier is left
                // alone; an IllegalArgumentException from dismissing is printed, not thrown.
                if (isShowing()) {
                    try {
                        dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // Drops the reference once the timer has finished.
                countDownTimer = null;
            }
        }.start();
    }
}
