/*
 * Counts down a watch dialog's remaining time. On each tick it writes whole seconds into both time
 * labels and moves the progress bar; it dismisses the dialog when time runs out or when the bar
 * has no maximum.
 */
package app.cache.watch;

import android.os.CountDownTimer;

import app.util.text.StringBuildHelper;

public class WatchCountDownTimer extends CountDownTimer {
    public final ImageWatchDialog dialog;

    public WatchCountDownTimer(ImageWatchDialog imageWatchDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = imageWatchDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 2999 ms shows as 2 and the final second shows as 0.
        int i = (int) (millisUntilFinished / 1000);
        StringBuildHelper.setTextIntString(i, "s", this.dialog.timeText);
        StringBuildHelper.setTextIntString(i, "s", this.dialog.progressTimeText);
        if (this.dialog.progressBar.getMax() != 0) {
            this.dialog.progressBar.setProgress((int) millisUntilFinished);
        } else {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
    }
}
