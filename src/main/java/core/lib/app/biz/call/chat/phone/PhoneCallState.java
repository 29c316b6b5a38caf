/*
 * Tracks the phone's telephony state, together with the reason of the last app call it hung up, as
 * one shared instance. Holder creates INSTANCE only when Holder is first used. CallEvent is an
 * inner class, so a successful hang-up writes its reason into the state that created it; a failed
 * one leaves it unchanged.
 */
package core.lib.app.biz.call.chat.phone;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

/**
 * State of the phone's own telephony, as the phone-state receiver sees it: previousState is 0 idle,
 * 1 ringing, 2 off hook; currentState is 1 idle, 2 ringing, 3 calling out, 4 answered. The app's
 * call in progress is hung up whenever the phone leaves idle.
 */
public class PhoneCallState {

    /**
     * Both start at idle, in their own numbering.
     */
    public int previousState = 0;
    public int currentState = 1;

    /** Reason of the last app call this state ended (0 while none), set once its hang-up was done. */
    public int lastHangUpReason = 0;

    public static class Holder {
        /**
         * The JVM initialises Holder, and with it INSTANCE, only once and on first access.
         */
        public static final PhoneCallState INSTANCE = new PhoneCallState();
    }

    /** Result of hanging up the app's call for a phone call; reason 1: the phone rang or dialled. */
    public class CallEvent implements AVChatCallback<Void> {
        public final int reason;

        public CallEvent(int reason) {
            this.reason = reason;
        }

        @Override
        public void onSuccess(Void unused) {
            lastHangUpReason = reason;
        }

        /**
         * On failure or exception lastHangUpReason keeps its old value.
         */
        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }
}
