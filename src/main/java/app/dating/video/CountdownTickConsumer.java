/*
 * Drives a countdown from each emitted remaining-time value. It updates the fragment's circular
 * progress, shows whole seconds on exact second boundaries, and starts the call once little time
 * is left.
 */
package app.dating.video;

import android.widget.TextView;

import com.melvania.velrerex.base.ui.view.CircleProgressbar;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownTickConsumer implements Consumer {

    public final ManAnswerFragment activity;
    public final int totalSeconds;

    public CountdownTickConsumer(ManAnswerFragment activity, int totalSeconds) {
        this.activity = activity;
        this.totalSeconds = totalSeconds;
    }

    @Override
    public final void accept(Object value) {
        ManAnswerFragment fragment = this.activity;
        int total = this.totalSeconds;
        long remaining = (Long) value;
        int defaultType = ManAnswerFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        long seconds = remaining / 1000L;
        Intrinsics.stringPlus("time down ", Long.valueOf(seconds));
        CircleProgressbar wheelView = fragment.countDownView;
        if (wheelView != null) {
            // total must be nonzero and in the same unit as remaining; for example, total 10000
            // and remaining 2500 give (7500*100)/10000 = 75.
            wheelView.setProgress((int) (((long) total - remaining) * 100 / total));
        }

        // The text changes only on exact multiples of 1000: 3000 shows 3, while 2500 leaves the
        // text as it was.
        if (remaining % 1000L == 0L) {
            TextView textView = fragment.countDownView;
            if (textView != null) {
                textView.setText(String.valueOf(seconds));
            }
        }

        // This runs on every tick at or below 30, not only the first one.
        if (remaining <= 30L) {
            fragment.startCall(fragment.videoData, fragment.buildParams(), true);
        }
    }
}
