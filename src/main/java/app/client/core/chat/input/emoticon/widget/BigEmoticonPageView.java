/*
 * Adds nothing to EmoticonPageView; it passes both view constructors through, so a big emoticon
 * page can be made in code or inflated from a layout.
 */
package app.client.core.chat.input.emoticon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melvania.velrerex.biz.input.emoticons.emoji.EmoticonPageView;

/**
 * One page of a big emoticon set.
 */
public class BigEmoticonPageView extends EmoticonPageView {

    public BigEmoticonPageView(Context context) {
        super(context);
    }

    public BigEmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
