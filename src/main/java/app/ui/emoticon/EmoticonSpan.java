/*
 * Base span for emoticons; loadDrawable maps an emoji value through AVChatHelper.emojiMap to its
 * drawable resource and returns null when the value is not in the map.
 */
package app.ui.emoticon;

import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import app.avchat.AVChatHelper;

public abstract class EmoticonSpan extends ReplacementSpan {

    public static Drawable loadDrawable(int emojiValue) {
        Drawable drawable;
        if (AVChatHelper.emojiMap.containsKey(emojiValue)) {
            drawable = AVChatHelper.resources.getDrawable(AVChatHelper.emojiMap.get(emojiValue).getRes());
        } else {
            drawable = null;
        }
        return drawable;
    }
}
