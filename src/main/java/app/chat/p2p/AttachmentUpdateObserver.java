/*
 * Applies SDK message updates to the matching message already held by the presenter, so the list
 * shows the new send and attachment status. Only messages of the current session that are found in
 * the presenter's list are touched. For call, audio and AudioMessageAttachment attachments the
 * attachment object is also taken from the update. The row is then redrawn.
 */
package app.chat.p2p;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.attachment.AudioMessageAttachment;

import java.io.Serializable;

public final class AttachmentUpdateObserver implements Observer<IMMessage>, Serializable {
    public final ChatPresenter controller;

    public AttachmentUpdateObserver(ChatPresenter ui) {
        this.controller = ui;
    }

    @Override
    public final void onEvent(IMMessage message) {
        if (this.controller.isCurrentSession(message)) {
            int index = this.controller.indexOfMessage(message.getUuid());
            if (index >= 0 && index < this.controller.messages.size()) {
                IMMessage localMessage = this.controller.messages.get(index);
                // The list keeps its own instance; only these status fields are copied onto it.
                localMessage.setStatus(message.getStatus());
                localMessage.setAttachStatus(message.getAttachStatus());

                // Attachments of any other type keep the local object unchanged.
                if (localMessage.getAttachment() instanceof AVChatAttachment || localMessage.getAttachment() instanceof AudioAttachment) {
                    localMessage.setAttachment(message.getAttachment());
                } else if (localMessage.getAttachment() instanceof AudioMessageAttachment) {
                    localMessage.setAttachment(message.getAttachment());
                }

                this.controller.notifyItemChanged(index);
            }
        }
    }
}
