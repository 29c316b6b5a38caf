/*
 * Holds no map of its own. holders is the same HashMap object as
 * MessageHolderRegistry.attachmentHolders, taken when this class loads, so an entry put through
 * either name is seen through both.
 */
package app.res.ids.chat.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import app.chat.message.item.MessageHolderRegistry;
import app.chat.message.item.MessageViewHolder;

import java.util.HashMap;

/**
 * Maps a message attachment class to the holder class that draws it in the session list. It is
 * MessageHolderRegistry.attachmentHolders, to which AppInitializer.initSdk adds the custom
 * attachments; the session list looks the attachment's class up there, then its superclasses and
 * interfaces.
 */
public class ViewHolderRegistry {
    public static final HashMap<Class<? extends MsgAttachment>, Class<? extends MessageViewHolder>> holders =
            MessageHolderRegistry.attachmentHolders;
}
