/*
 * Starts the incoming-call screen for type 4 calls through AVChatHelper, remembering the caller's
 * name first.
 */
package module.app.main.feature.phone.incoming;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.avchat.AVChatHelper;

/**
 * Incoming phone-style calls (type 4): a call from the room the user is waiting on is shown at once,
 * without the server's pay check.
 */
public class PhoneCallManager {

    /** Call type of a phone-style call. */
    public static final int TYPE_PHONE = 4;

    public static class Holder {
        public static final PhoneCallManager INSTANCE = new PhoneCallManager();
    }

    /** Display name of the caller of the last call shown. */
    public String lastCallerName;

    public void onIncomingCall(AVChatData data, String callerName, String roomId, long chatId, int source) {
        lastCallerName = callerName;
        // Unlike IncomingCallTask, this passes the given source, null where the server answer's
        // data would go, and TYPE_PHONE as the type.
        AVChatHelper.startIncomingCall(data, source, null, true, TYPE_PHONE, roomId);
    }
}
