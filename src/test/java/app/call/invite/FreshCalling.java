/*
 * Gives each test its own call controller, found by reflection in the factory's private static
 * impl field. create disposes any controller already held there, clears TrtcCallEngine.instance
 * and lets the factory build a new one. dispose releases a controller, takes its IM dispatcher's
 * message and status observers off the IM service, and empties impl if impl still holds that
 * controller. Tests call create in setUp after sign-in and dispose in tearDown.
 */
package app.call.invite;

import android.content.Context;
import app.avchat.AVChatHelper;
import app.call.error.RtcCallController;
import app.call.error.RtcCalling;
import app.call.trtc.TrtcCallEngine;
import com.netease.nimlib.sdk.Observer;
import java.lang.reflect.Field;
import trtc.calling.im.ImMessageDispatcher;

/**
 * The process-wide call controller, built anew for each test and taken off the IM observers after
 * it, so that one test's controller does not answer the next test's messages.
 */
public final class FreshCalling {
    private FreshCalling() {
    }

    public static RtcCallController create(Context context) throws Exception {
        Field impl = RtcCalling.RtcCallingFactory.class.getDeclaredField("impl");
        impl.setAccessible(true);
        // One that the app built earlier in this process (any screen may ask for it) goes first.
        if (impl.get(null) != null) {
            dispose((RtcCallController) impl.get(null));
        }
        // Cleared before getInstance, so the factory's new controller cannot pick up the engine a
        // previous test left in this static field.
        TrtcCallEngine.instance = null;
        return (RtcCallController) RtcCalling.RtcCallingFactory.INSTANCE.getInstance(context);
    }

    @SuppressWarnings("unchecked")
    public static void dispose(RtcCallController calling) throws Exception {
        calling.release();
        Field messages = ImMessageDispatcher.class.getDeclaredField("messagesObserver");
        messages.setAccessible(true);
        AVChatHelper.observeReceiveMessage((Observer) messages.get(calling.im), false);
        Field status = ImMessageDispatcher.class.getDeclaredField("statusObserver");
        status.setAccessible(true);
        AVChatHelper.observeOnlineStatus((Observer) status.get(calling.im), false);
        // Whoever asks next gets a fresh one.
        Field impl = RtcCalling.RtcCallingFactory.class.getDeclaredField("impl");
        impl.setAccessible(true);
        // Compared by identity: disposing a controller that was already replaced leaves the newer
        // one in the factory.
        if (impl.get(null) == calling) {
            impl.set(null, null);
        }
    }
}
