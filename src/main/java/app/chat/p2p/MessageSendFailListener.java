/*
 * Marks one message in the presenter's list as failed when given its uuid, and blocks it from
 * being resent.
 */
package app.chat.p2p;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MessageSendFailListener implements Consumer {

    public final ChatPresenter presenter;

    @Override
    public final void accept(Object object) {
        String uuid = (String) object;
        ChatPresenter presenter = this.presenter;
        IMMessage message = null;
        // This is a linear search that stops at the first message whose uuid matches; if the uuid
        // is null, nothing matches.
        Iterator<IMMessage> it = presenter.messages.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            IMMessage candidate = it.next();
            if (uuid != null && uuid.equals(candidate.getUuid())) {
                message = candidate;
                break;
            }
        }
        // If no message matches, nothing is changed and no status update is sent.
        if (message != null) {
            message.setStatus(MsgStatusEnum.fail);
            Map<String, Object> local = message.getLocalExtension();
            // A message with no local extension gets a new map, so the flag below is always
            // stored.
            if (local == null) {
                local = new HashMap<>();
            }
            // The value "1" under "disableResend" is the flag that marks the message as not to be
            // resent.
            local.put("disableResend", "1");
            message.setLocalExtension(local);
            // The status and extension changes are made on the message object first, then passed
            // to AVChatHelper.
            AVChatHelper.updateMessageStatus(message);
        }
    }

    public MessageSendFailListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
