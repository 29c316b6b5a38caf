/*
 * Receives attachment transfer progress events and stores the fraction done in the adapter's
 * progressByUuid map, keyed by message uuid, then asks the presenter to redraw that row.
 */
package app.chat.p2p;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public final class AttachmentProgressObserver implements Observer<AttachmentProgress>, Serializable {
    public final ChatPresenter controller;

    public AttachmentProgressObserver(ChatPresenter ui) {
        this.controller = ui;
    }

    @Override
    public final void onEvent(AttachmentProgress progress) {
        int index = this.controller.indexOfMessage(progress.getUuid());
        // A negative index means the uuid is not in the list, so the event is dropped.
        if (index >= 0 && index < this.controller.messages.size()) {
            IMMessage message = this.controller.messages.get(index);
            // The float cast avoids integer division: 512 of 2048 bytes gives 0.25, not 0.
            float value = (float) progress.getTransferred() / progress.getTotal();
            this.controller.adapter.progressByUuid.put(message.getUuid(), value);
            this.controller.notifyItemChanged(index);
        }
    }
}
