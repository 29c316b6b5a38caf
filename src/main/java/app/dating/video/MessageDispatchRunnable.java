/*
 * Packages a single incoming IM message so it can be handed to the activity's message listener
 * later, by whatever runs this Runnable. The listener receives the message as a one-element list,
 * the same shape it gets for a batch.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;

public class MessageDispatchRunnable implements Runnable {

    public final BelmeZoActivity.IncomingMessageListener listener;

    public final IMMessage message;

    public MessageDispatchRunnable(BelmeZoActivity.IncomingMessageListener incomingMessageListener, IMMessage iMMessage) {
        this.listener = incomingMessageListener;
        this.message = iMMessage;
    }

    @Override
    public void run() {
            // Collections.singletonList is immutable, so the listener must not add to or remove
            // from the list it receives.
            this.listener.onEvent(Collections.singletonList(this.message));
    }
}
