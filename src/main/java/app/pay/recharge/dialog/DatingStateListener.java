package app.pay.recharge.dialog;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

/**
 * Callbacks fired when the dating session starts and when it stops. The names carry a 2 so they
 * stay apart from the Fragment lifecycle's onStart/onStop, which every implementor also has.
 */
public interface DatingStateListener {
    /**
     * The session (re)starts, e.g. the balance still covers another minute; listeners that have
     * nothing to start leave it alone.
     */
    default void onSessionStart() {
    }

    /**
     * The session was stopped (push type 30).
     */
    void onSessionStop();

    /**
     * The call was answered with this match data; listeners that don't follow the call leave it
     * alone.
     */
    default void onCallingAnswered(BelmeZoData data) {
    }

    default void onCallStarted() {
    }
}
