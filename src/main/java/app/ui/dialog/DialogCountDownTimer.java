/*
 * Countdown for ChatUpNoticeDialog. Each tick writes the remaining whole seconds, formatted by
 * TimeUtil, into the given text view, and finishing dismisses the dialog.
 */
package app.ui.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;

public class DialogCountDownTimer extends CountDownTimer {
    public final ChatUpNoticeDialog dialog;
    public final TextView timeView;

    public DialogCountDownTimer(ChatUpNoticeDialog dialog, long millisInFuture, long countDownInterval, TextView timeView) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.timeView = timeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms remaining is shown as 2 seconds.
        long sec = millisUntilFinished / 1000;
        timeView.setText(TimeUtil.formatCountDownTime(sec));
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
