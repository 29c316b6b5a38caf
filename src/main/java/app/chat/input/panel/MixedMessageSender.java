/*
 * Receives mixed messages from the keyboard SDK and builds a custom mixed-face IM message for the
 * container's account and session type. It sends the message through the container proxy unless
 * another was accepted within the last second; single faces are ignored.
 */
package app.chat.input.panel;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.sdk.IBqmmSendMessageListener;
import com.netease.nim.uikit.business.session.helper.MessageContentHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Used for mixed message sending
 */
public class MixedMessageSender implements IBqmmSendMessageListener {
    public final InputPanel owner;

    public MixedMessageSender(InputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSendMixedMessage(List<Object> objectList, boolean isMixedMessage) {
        Container container = owner.container;

        // Build a mixed message
        IMMessage message = MessageContentHelper.createCustomBQMixedFaceMessage(container.account, container.sessionType, objectList);

        // Prevent send messages too frequently
        long now = System.currentTimeMillis();
        long timeGap = now - owner.lastInputTime;
        // lastInputTime lives on the panel, and a negative gap (clock set back) also passes.
        // Example: after one accepted at 10000 ms, a call at 10500 is dropped without moving the
        // mark, so one at 11001 passes.
        if (timeGap > 1000 || timeGap < 0) {
            owner.lastInputTime = now;
        } else {
            return;
        }

        // A null message clears the input instead; the send button is refreshed only when sending
        // reports success.
        if (message != null) {
            // call container to sending mixed message
            if (owner.container.proxy.get().sendMessage(message, null)) {
                owner.updateSendButton(owner.editText);
            }
        } else {
            owner.clearInput();
        }
    }

    @Override
    public void onSendFace(Emoji emoji) {
    }
}
