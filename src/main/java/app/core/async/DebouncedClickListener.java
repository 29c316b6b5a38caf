/*
 * Drops clicks that arrive too soon after the last accepted one and forwards the rest to
 * onDebouncedClick, which subclasses implement; the time of the last accepted click is kept in a
 * guard object.
 */
package app.core.async;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static class TimestampGuard implements ClickGuard {
        public long lastClickTime = 0;
    }

    public interface ClickGuard {

    }

    public DebouncedClickListener() {
        this(1000, null);
    }

    public DebouncedClickListener(long intervalMillis, ClickGuard cg) {
        this.intervalMillis = intervalMillis;
        this.guard = cg;
        if (cg == null) {
            this.guard = new TimestampGuard();
        }
    }

    public long intervalMillis;
    public ClickGuard guard;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        TimestampGuard timestampGuard = (TimestampGuard)guard;
        // The gap must be strictly greater than the interval: with 1000 ms and a last click at
        // 5000, a click at 6000 is dropped and one at 6001 passes.
        boolean isValid = now - timestampGuard.lastClickTime > intervalMillis;
        if(isValid) {
            // Only accepted clicks move the timestamp, so rapid taps never stretch the wait.
            timestampGuard.lastClickTime = now;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
