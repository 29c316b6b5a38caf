/*
 * Outlines text by drawing it twice: first in the stroke colour with a filled-and-stroked paint,
 * then in the text colour with a plain fill on top. The constructor reads the colours, stroke
 * width and an optional asset font from styled attributes, and applies the font through
 * FontManager; setFontPath does the same later. The colour is swapped on each pass both in
 * TextView's private current-colour field, through reflection, and on the shared paint, because
 * TextView's own drawing takes its colour from that field.
 */
package com.melvania.velrerex.biz.anim.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.res.ids.ScalingStyleable;
import app.core.async.FontManager;

import java.lang.reflect.Field;

/**
 * 文字加边框
 */
public class StrokeTextView extends TextView {
    public int textColor;
    public int strokeColor;
    public int strokeWidth;
    public String fontPath = null;
    public boolean strokeEnabled = true;
    public TextPaint textPaint;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = getPaint();
        TypedArray a = context.obtainStyledAttributes(attrs, ScalingStyleable.StrokeTextView);
        // 默认颜色为全透明的白色
        textColor = a.getColor(1, 0xFFFFFF);
        strokeColor = a.getColor(2, 0xFFFFFF);
        // The default stroke is 1dp converted to pixels, and getDimensionPixelOffset truncates any
        // fraction.
        strokeWidth = a.getDimensionPixelOffset(3, ScreenUtil.dip2px(1.0F));
        fontPath = a.getString(0);
        a.recycle();
        // A font is applied only for a non-empty path; otherwise the view keeps its default
        // typeface.
        if (!TextUtils.isEmpty(fontPath)) {
            FontManager.getInstance().setFontFromAsset(this, fontPath);
        }


    }

    /**
     * 修改文字颜色
     */
    private void setTextColorUseReflection(int color) {
        // If the field can't be found or written, the exception is dropped and only the paint
        // colour below changes.
        Field textColorField;
        try {
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

        textPaint.setColor(color);
    }

    /**
     * 获取当前字体
     */
    public String getFontPath() {
        return fontPath;
    }

    public void onDraw(Canvas canvas) {
        // The stroke pass runs first so that the fill pass covers the inner half of the stroke.
        // The paint is reset to FILL with width 0 before the second pass. When strokes are
        // disabled, only the single plain pass runs.
        if (strokeEnabled) {
            setTextColorUseReflection(strokeColor);
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            super.onDraw(canvas);
            setTextColorUseReflection(textColor);
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }

    /**
     * An empty path is still stored, but the current typeface is left unchanged.
     */
    public void setFontPath(String newFontPath) {
        fontPath = newFontPath;
        if (!TextUtils.isEmpty(newFontPath)) {
            FontManager.getInstance().setFontFromAsset(this, fontPath);
        }
    }
}
