/*
 * Long-press handler tied to a message holder. It consumes every long press by returning true once
 * it has checked that the chat session manager is a non-null EmptyListener.
 */
package app.chat.message.item;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.model.ChatHelper;
import app.chat.p2p.ChatEventListener;
import app.chat.p2p.EmptyListener;

import java.util.Objects;

public class UserInfoLongClickListener implements View.OnLongClickListener {

    public final MessageViewHolder holder;

   public UserInfoLongClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        ChatEventListener listener = ChatHelper.sessionManager;
        Context context = holder.context;
        IMMessage message = holder.message;
        // A null or differently typed session manager throws here instead of returning true.
        Objects.requireNonNull((EmptyListener) listener);
        return true;
    }
}
