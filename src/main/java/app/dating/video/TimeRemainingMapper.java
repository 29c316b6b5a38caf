/*
 * Maps a tick count to the time remaining, computed as base minus tick times multiplier.
 */
package app.dating.video;

import io.reactivex.functions.Function;

public final class TimeRemainingMapper implements Function {

    public final int base;
    public final int multiplier;

    public TimeRemainingMapper(int base, int multiplier) {
        this.base = base;
        this.multiplier = multiplier;
    }

    @Override
    public final Object apply(Object value) {
        int start = this.base;
        int step = this.multiplier;
        long tick = (Long) value;
        int defaultType = ManAnswerFragment.DEFAULT_TYPE;
        // Computed in long. For example, base 10000, multiplier 100 and tick 3 give 9700; the
        // result turns negative after base/multiplier ticks.
        return start - tick * (long) step;
    }
}
