/*
 * Turns a selection in the emoticon menu into either an edit of the chat input or a sent message.
 * A delete press is replayed as a backspace key event on the input field. Type 2 selections send
 * the entity's image file as an image message through the chat container's proxy. Any other
 * selection inserts the item's text form into the field.
 */
package app.chat.input.panel;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.melvania.velrerex.biz.input.emoticons.EmoticonsMenuView;
import com.melvania.velrerex.biz.input.emoticons.data.EmoticonEntity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.input.emoji.EmojiRegistry.EmojiItem;
import app.client.core.chat.input.emoticon.data.EmojiEntity;
import app.client.core.chat.input.emoticon.data.EmoticonClickListener;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class EmoticonSelectListener implements EmoticonClickListener {
    public final InputPanel panel;

    public EmoticonSelectListener(InputPanel inputPanel) {
        this.panel = inputPanel;
    }

    /**
     * 表情选择
     * delete = true 时删除输入框中的一个字符
     * @param emoticon
     */
    @Override
    public void onEmoticonSelected(Object emoticon, int emoType, boolean delete) {
        EmoticonsMenuView emoticonsMenu = panel.emoticonMenu;

        if(delete) {
            // A synthetic KEYCODE_DEL down event is sent through onKeyDown, so the field applies
            // its own key handling rather than having its text edited directly.
            KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            panel.editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown);
        } else {
            // A null selection without delete does nothing.
            if(emoticon == null) return;

            String actionString = null;

            // 类型 2：表情以图片消息发送
            if(emoType == 2) {
                // Type 2 only acts on EmoticonEntity, so any other object with that type is
                // ignored.
                if(emoticon instanceof EmoticonEntity) {
                    try {
                        // iconUri is parsed as a URI and opened as a File. A malformed string
                        // lands in the catch below, and no message is sent.
                        URI uri = new URI(((EmoticonEntity) emoticon).iconUri);
                        File file = new File(uri);
                        // The message goes to the account and session type held by the container,
                        // and the file's own name is passed as the last argument.
                        IMMessage imageMessage = MessageBuilder.createImageMessage(panel.container.account,
                                panel.container.sessionType, file, file.getName());
                        panel.container.proxy.get().sendMessage(imageMessage, null);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Each supported type supplies a different field: EmojiItem its text,
                // EmoticonEntity its name, EmojiEntity its emoji. An unrecognised type leaves
                // actionString null.
                if(emoticon instanceof EmojiItem) {
                    actionString = ((EmojiItem) emoticon).text;

                } else if(emoticon instanceof EmoticonEntity) {
                    actionString = ((EmoticonEntity) emoticon).name;
                } else if(emoticon instanceof EmojiEntity) {
                    actionString = ((EmojiEntity) emoticon).emoji;
                }

                // A null or empty string stops here, so addEmoji is only called with text to
                // insert.
                if(TextUtils.isEmpty(actionString)) {
                    return;
                }

                panel.editText.addEmoji(actionString);
            }
        }
    }
}
