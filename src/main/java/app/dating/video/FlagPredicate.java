/*
 * Rx predicate that ignores its item and passes it only while the callback's activity has
 * callAlive set.
 */
package app.dating.video;

public final class FlagPredicate implements io.reactivex.functions.Predicate {
    public final RealTimeStartCallback callback;

    @Override
    public final boolean test(Object it) {
        RealTimeStartCallback callback = this.callback;
        return callback.activity.callAlive;
    }

    public FlagPredicate(RealTimeStartCallback callback) {
        this.callback = callback;
    }
}
