package app.pay.recharge.dialog;

/**
 * Callbacks fired when the dating session starts and when it stops.
 */
public interface DatingStateListener {
    void onStart();

    void onStop();
}
