/*
 * Gates an RxJava stream on the activity's callAlive flag, which is read again on every test.
 * Items pass while the flag is true and are dropped while it is false.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;

/**
 * Lets interval ticks through only while the call is alive.
 */
public final class ActiveCheckPredicate implements io.reactivex.functions.Predicate {
    public final BelmeZoActivity activity;
    public ActiveCheckPredicate(BelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }

    @Override
    public final boolean test(Object o) {
        BelmeZoActivity belmeZoActivity = this.activity;
        // The tick value is cast but plays no part in the decision.
        Long tick = (Long) o;
        return belmeZoActivity.callAlive;
    }
}
