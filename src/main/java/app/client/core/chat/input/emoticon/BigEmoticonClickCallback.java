/*
 * Bridge from a big emoticon cell tap to the emoticon menu's selection listener, with the type and
 * delete flag fixed.
 */
package app.client.core.chat.input.emoticon;

import com.melvania.velrerex.biz.input.emoticons.EmoticonsMenuView;
import com.melvania.velrerex.biz.input.emoticons.data.EmoticonEntity;

/**
 * Hands a tapped big emoticon to the menu's click listener as an image emoticon (type 2), which is
 * sent as a picture.
 */
public class BigEmoticonClickCallback {

    public static final int TYPE_IMAGE = 2;

    public final EmoticonsMenuView menuView;

    public BigEmoticonClickCallback(EmoticonsMenuView menuView) {
        this.menuView = menuView;
    }

    public void onEmoticonClick(EmoticonEntity entity) {
        // The listener is read at tap time, so one set after this callback is built is still used.
        // With none set, the tap is dropped.
        if (menuView.emoticonClickListener != null) {
            menuView.emoticonClickListener.onEmoticonSelected(entity, TYPE_IMAGE, false);
        }
    }
}
