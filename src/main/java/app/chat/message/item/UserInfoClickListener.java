/*
 * Opens the profile screen of a message's sender when tapped, passing the sender account as an
 * integer extra named touid.
 */
package app.chat.message.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.model.ChatHelper;
import app.chat.p2p.ChatEventListener;
import app.chat.p2p.EmptyListener;

import java.util.Objects;

public class UserInfoClickListener implements View.OnClickListener {

    public final MessageViewHolder holder;

    public UserInfoClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ChatEventListener listener = ChatHelper.sessionManager;
        Context context = holder.context;
        IMMessage message = holder.message;
        // The cast and the null check throw if the session manager is null or is not an
        // EmptyListener, and no screen opens in that case.
        Objects.requireNonNull((EmptyListener) listener);
        // 打开发送者的用户资料页
        Intent intent = new Intent(context, CCMUserInfoActivity.class);
        // A null or non-numeric sender account makes Integer.valueOf throw a NumberFormatException
        // here, before the activity starts.
        intent.putExtra("touid", Integer.valueOf(message.getFromAccount()));
        context.startActivity(intent);
    }
}
