package app.pay.recharge.dialog;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

/**
 * Callbacks fired when the dating session starts and when it stops.
 */
public interface DatingStateListener {
    void onStart();

    void onStop();

    /**
     * The call was answered with this match data; listeners that don't follow the call leave it
     * alone.
     */
    default void onCallingAnswered(BelmeZoData data) {
    }

    default void onCallStarted() {
    }

    /**
     * The call was stopped from the server side (push type 30).
     */
    default void onStop2() {
    }
}
