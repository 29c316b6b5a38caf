/*
 * A tip dialog on the common tips layout whose button label counts down once a second from the
 * given number of seconds. The timer is built in the constructor and started only by show. Every
 * dismiss cancels it, so closing by the button, by the end of the count or from outside all stop
 * the ticks.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

/**
 * Prompt the call service raises on the top page (event 12 of a waiting call): shows its text
 * with a "got it" button that counts the given seconds down; the dialog closes when the count
 * ends or the button is pressed.
 */
public class CreditAddictDialog extends BaseDialog {

    private final CountDownTimer timer;

    public CreditAddictDialog(Context context, int seconds, String text) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_common_tips);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        // Back and outside touches are both turned off, so only the button or the timer closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.titleTv).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.contentTv)).setText(text);
        final TextView actionBtn = findViewById(R.id.actionBtn);
        actionBtn.setOnClickListener(v -> dismiss());
        final String label = context.getString(R.string.credit_addict_ok);
        actionBtn.setText(label);

        // seconds is clamped at 0 and multiplied as a long, so 5 gives a 5000 ms timer that ticks
        // every 1000 ms. A count of 0 finishes at once, so the dialog closes right after show.
        timer = new CountDownTimer(Math.max(seconds, 0) * 1000L, 1000L) {
            // With 4990 ms left the label reads the ok text plus " (5s)"; with 10 ms left it reads
            // " (1s)".
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows the full count.
                actionBtn.setText(label + " (" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
    }

    @Override
    public void show() {
        super.show();
        timer.start();
    }

    @Override
    public void dismiss() {
        // timer is null only if dismiss runs before the constructor has assigned it.
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }
}
