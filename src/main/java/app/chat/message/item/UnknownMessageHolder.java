/*
 * Placeholder body that shows the unknown-message layout with nothing to find or bind. It leaves
 * the sender's avatar invisible in chat rooms.
 */
package app.chat.message.item;

import com.melvania.velrerex.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class UnknownMessageHolder extends MessageViewHolder {
    @Override
    public int getContentLayoutId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    public void findContentViews() {

    }

    @Override
    public void bindContent() {

    }

    @Override
    public boolean shouldShowAvatars() {
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }
}
