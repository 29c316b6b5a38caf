// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): supplies drawables for Unicode emoji code points.
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.graphics.drawable.Drawable;

public interface IBQMMUnicodeEmojiProvider {
    Drawable getDrawableFromCodePoint(int codePoint);
}
