/*
 * Forwards emoji taps and delete-key taps to the emoticon menu's selection listener, always with
 * type 1.
 */
package app.client.core.chat.input.emoticon;

import com.melvania.velrerex.biz.input.emoticons.EmoticonsMenuView;

import app.client.core.chat.input.emoticon.data.EmojiEntity;

/**
 * Hands a tapped emoji, or the delete key of an emoji page, to the menu's click listener.
 */
public class EmojiClickCallback {

    /** Type the listener gets for an emoji. */
    public static final int TYPE_EMOJI = 1;

    public final EmoticonsMenuView menuView;

    public EmojiClickCallback(EmoticonsMenuView menuView) {
        this.menuView = menuView;
    }

    /** emoji is null when delete is set. */
    public void onEmojiClick(EmojiEntity emoji, boolean delete) {
        // Without a listener the tap is dropped. The listener is read on each tap, so it may be
        // set after construction.
        if (menuView.emoticonClickListener != null) {
            // Example: a delete tap arrives as (null, 1, true), and a face tap as (emoji, 1,
            // false).
            menuView.emoticonClickListener.onEmoticonSelected(emoji, TYPE_EMOJI, delete);
        }
    }
}
