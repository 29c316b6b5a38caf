/*
 * A text span that both draws and measures with one fixed Typeface. updateDrawState and
 * updateMeasureState run the same applyTypeface, so measured widths match the drawn text.
 */
package com.melvania.velrerex.base.ui.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * 使用指定 Typeface 的 Span，原画笔中有而新字体没有的粗体、斜体样式用模拟方式补上。
 */
public class IntimacyLevelTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    /**
     * @param family   The family name passed to {@link TypefaceSpan}.
     * @param typeface The typeface to set.
     */
    public IntimacyLevelTypefaceSpan(final String family, final Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    public static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface oldTypeface = paint.getTypeface();
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // The fake style is the set of style bits the paint's old typeface had and the new one
        // lacks. For example, an old BOLD_ITALIC (3) and a new BOLD (1) give 3 & ~1 = 2, so only
        // italic is simulated. A null old typeface counts as style 0, so nothing is faked.
        int fakeStyle = oldStyle & ~typeface.getStyle();
        // 是否加粗
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        // 是否倾斜
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A skew of -0.25 slants the glyphs to the right to imitate italic when the typeface
            // has no italic form.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        applyTypeface(p, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface);
    }
}
