/*
 * Maps each attachment class to the holder class that renders it, with six entries put once when
 * the class loads. Lookups by key match the exact class only, so a subclass of a listed attachment
 * is not found by a plain get.
 */
package app.chat.message.item;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

import app.chat.attachment.AvChatInviteAttachment;
import app.chat.attachment.RichTipWithScheme;

import java.util.HashMap;

public class MessageHolderRegistry {

    /**
     * A put for a class already present replaces its holder.
     */
    public static HashMap<Class<? extends MsgAttachment>, Class<? extends MessageViewHolder>> attachmentHolders =
            new HashMap<>();
    static {
        attachmentHolders.put(ImageAttachment.class, PictureMessageViewHolder.class);
        attachmentHolders.put(AudioAttachment.class, AudioMessageItem.class);
        attachmentHolders.put(VideoAttachment.class, VideoViewHolder.class);

        attachmentHolders.put(AvChatInviteAttachment.class, AvChatInviteViewHolder.class);

        attachmentHolders.put(RichTipWithScheme.class, RichTipViewHolder.class);
        attachmentHolders.put(NotificationAttachment.class, TeamNotificationViewHolder.class);
    }

}
