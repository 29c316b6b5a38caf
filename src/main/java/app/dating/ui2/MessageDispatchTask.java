/*
 * Delivers one IM message to an observer as a single-element list. A lone message can then go to
 * any executor or handler and still reach an observer that takes lists; the list it receives is
 * immutable.
 */
package app.dating.ui2;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

public final class MessageDispatchTask implements Runnable {
    public final Observer<List<IMMessage>> owner; // 分发收件方
    public final IMMessage message; // 待分发消息

    public MessageDispatchTask(Observer<List<IMMessage>> base, IMMessage message) {
        this.owner = base;
        this.message = message;
    }

    @Override
    public void run() {
        owner.onEvent(Collections.singletonList(message));
    }
}
