/*
 * Adds nothing to EmoticonPageView; it passes both view constructors through, so an emoji page can
 * be made in code or inflated from a layout.
 */
package app.client.core.chat.input.emoticon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melvania.velrerex.biz.input.emoticons.emoji.EmoticonPageView;

/**
 * One page of the emoji set.
 */
public class EmojiPageView extends EmoticonPageView {

    public EmojiPageView(Context context) {
        super(context);
    }

    public EmojiPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
