/*
 * Supplies the emoji keyboard with drawables for Unicode emoji by handing each code point to
 * EmoticonSpan.loadDrawable, so the keyboard uses the app's own emoticon images.
 */
package app.fensaria;

import android.graphics.drawable.Drawable;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaCommentActivity;
import com.ixdetec.bqmmsdk.ui.keyboard.IBQMMUnicodeEmojiProvider;

import app.ui.emoticon.EmoticonSpan;

public class CommentEmojiProvider implements IBQMMUnicodeEmojiProvider {
    public CommentEmojiProvider(CCMFensaRiaCommentActivity activity) {

    }

    @Override
    public Drawable getDrawableFromCodePoint(int codePoint) {
        return EmoticonSpan.loadDrawable(codePoint);
    }
}
