package app.dating.ui2;

import app.chat.recent.IncomingMessageObserver;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;

public final class MessageDispatchTask implements Runnable {
    public final IncomingMessageObserver owner; // 分发收件方
    public final IMMessage message; // 待分发消息

    public MessageDispatchTask(IncomingMessageObserver base, IMMessage message) {
        this.owner = base;
        this.message = message;
    }

    @Override
    public void run() {
        owner.outer.messageObserver.onEvent(Collections.singletonList(message));
    }
}
