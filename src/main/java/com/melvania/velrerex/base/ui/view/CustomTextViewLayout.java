/*
 * Places a TextView and a second child so the second sits after the text when it fits and drops
 * below it otherwise. onMeasure wraps the text in a StaticLayout of width maxWidth to find the
 * line count and the last line's top and right edge. It then picks one of three layout modes and
 * stores all of these in public fields. onLayout reads those fields, so it relies on onMeasure
 * having run for the current text.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class CustomTextViewLayout extends ViewGroup {

    /**
     * 两个子控件（TextView 和 时间控件）的布局方式
     * （1） 如果宽度不够，放不下TextView和 时间控件  ： 时间摆到下面的一行
     * （2） 如果单行， 此上宽度足够           俩控件挨着摆
     * （3） 如果多行 ， 此上宽度足够，时间控件摆在最后一行文字后面
     */

    public static final int LAYOUT_LESSWIDTH = 3;       // 宽度不够，时间摆到下面的一行
    public static final int LAYOUT_SINGLELINE = 1;      // 单行TextView， 宽度足够 ， 俩控件挨着摆
    public static final int LAYOUT_MUTILINE = 2;        // 多行TextView  , 最后一行 与 时间 挨着

    /**
     * Both the wrap width for the StaticLayout and the measured width in every multi-line or
     * drop-below case, whatever the parent's width spec allows.
     */
    public int maxWidth = ScreenUtil.dip2px(9 * 24);

    /**
     * Written by onMeasure and read by onLayout; singleLineWidth is only set when the text fits on
     * one line, so otherwise it keeps its earlier value.
     */
    public float singleLineWidth;
    public float lastLineRight;

    public int lineCount;
    public int lastLineTop;
    public int layoutMode;

    public CustomTextViewLayout(Context context) {
        this(context, null);
    }

    public CustomTextViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int paddingV = 0;

        // The group needs exactly two children, the first a TextView; any other shape throws
        // during measure.
        if (count != 2) {
            throw new RuntimeException("CustomLayout child count must is 2");
        }
        View child = getChildAt(0);
        if (!(child instanceof TextView)) {
            throw new RuntimeException("CustomLayout first child view not a TextView");
        }

        TextView textView = (TextView) child;
        CharSequence content = textView.getText();
        int textMax = maxWidth;
        int textMin = textView.getMeasuredWidth();
        TextPaint paint = textView.getPaint();

        // Breaks the text at maxWidth with the TextView's own paint, spacing multiplier 1 and
        // extra 0, to predict its lines before measuring. With one line, lineCount is 1 and
        // lastLineTop is 0.
        StaticLayout staticLayout = new StaticLayout(content, paint, textMax, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        lineCount = staticLayout.getLineCount();
        lastLineTop = staticLayout.getLineTop(lineCount - 1);
        int lastLineBottom = staticLayout.getLineBottom(lineCount - 1);
        lastLineRight = staticLayout.getLineRight(lineCount - 1);
        // For one line the paint-measured text width is used, and lastLineRight is capped by the
        // TextView's earlier measured width.
        if (lineCount <= 1) {
            // 单行时用画笔测量文字的实际宽度
            singleLineWidth = paint.measureText(content.toString());
            lastLineRight = Math.min(textMax, textMin);
        }

        // Makes the TextView's single-line setting match the StaticLayout prediction before it is
        // measured.
        if (lineCount <= 1) {
            textView.setSingleLine(true);
        } else {
            textView.setSingleLine(false);
        }
        // Both children are measured with the parent's specs; textH and the second child's size
        // come from this pass.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int measureW = 0;
        int measureH = 0;

        int textH = textView.getMeasuredHeight();
        child = getChildAt(1);

        // A GONE child takes no space: one line measures to the text width, several lines to
        // maxWidth.
        if (child.getVisibility() == View.GONE) {
            if (lineCount <= 1) {                           // 单行
                measureW = (int) singleLineWidth + paddingV;
                measureH = textH;

                setMeasuredDimension(measureW, measureH);
                layoutMode = LAYOUT_SINGLELINE;
            } else {                                        // 多行
                measureW = maxWidth;
                measureH = textH;

                setMeasuredDimension(measureW, measureH);
                layoutMode = LAYOUT_MUTILINE;
            }
        } else {
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            if (lineCount <= 1) {                           // 单行
                measureW = (int) singleLineWidth + paddingV;
                measureH = Math.max(textH, childH);

                // Text 100 px wide, child 40 px and maxWidth 216 px give 140, so they sit side by
                // side. Text 200 px gives 240, which is too wide, so the child drops below and the
                // height becomes textH + childH.
                if (measureW + childW <= maxWidth) {
                    measureW += childW;
                    setMeasuredDimension(measureW, measureH);

                    layoutMode = LAYOUT_SINGLELINE;
                } else {
                    measureW = maxWidth;
                    measureH = textH + childH;

                    setMeasuredDimension(measureW, measureH);
                    layoutMode = LAYOUT_LESSWIDTH;
                }
            } else {                                        // 多行
                // The child follows the last line, so the height must reach lastLineTop + childH.
                // lastLineRight 150 and childW 50 give 200, which fits a maxWidth of 216, so
                // MUTILINE is kept.
                measureW = (int) lastLineRight + childW;
                measureH = Math.max(textH, lastLineTop + childH);

                if (measureW <= maxWidth) {
                    measureW = maxWidth;
                    setMeasuredDimension(measureW, measureH);

                    layoutMode = LAYOUT_MUTILINE;
                } else {
                    measureW = maxWidth;
                    measureH = textH + childH;

                    setMeasuredDimension(measureW, measureH);
                    layoutMode = LAYOUT_LESSWIDTH;
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        TextView textView = (TextView) getChildAt(0);
        View child = getChildAt(1);

        int textHeight = textView.getMeasuredHeight();
        // Positions follow the mode chosen in the last measure pass, with the text at the origin.
        if (layoutMode == LAYOUT_SINGLELINE) {
            textView.layout(0, 0, 0 + (int) singleLineWidth, textHeight);
            if (child.getVisibility() == View.VISIBLE) {
                // The child is shifted left by dip2px(2) to overlap the text's end and down by
                // dip2px(1); it is only laid out when VISIBLE.
                child.layout(0 + (int) singleLineWidth - ScreenUtil.dip2px(2), ScreenUtil.dip2px(1), 0 + (int) singleLineWidth + child.getMeasuredWidth() - ScreenUtil.dip2px(2), child.getMeasuredHeight() + ScreenUtil.dip2px(1));
            }
        } else if (layoutMode == LAYOUT_MUTILINE) {
            textView.layout(0, 0, maxWidth, textHeight);

            if (child.getVisibility() == View.VISIBLE) {
                // The child starts dip2px(2) left of the last line's right edge and dip2px(3)
                // below that line's top.
                child.layout((int) lastLineRight - ScreenUtil.dip2px(2), lastLineTop + ScreenUtil.dip2px(3), (int) lastLineRight + child.getMeasuredWidth() - ScreenUtil.dip2px(2), lastLineTop + ScreenUtil.dip2px(3) + child.getMeasuredHeight());
            }
        } else if (layoutMode == LAYOUT_LESSWIDTH) {
            textView.layout(0, 0, maxWidth, textHeight);
            // The child goes under the text at the left edge; this mode is only chosen when the
            // child was not GONE at measure time.
            child.layout(0, textHeight, child.getMeasuredWidth(), textHeight + child.getMeasuredHeight());
        }
    }

    /**
     * Read by the next onMeasure for the wrap width and every mode's bounds.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setLeftMargin(int leftMargin) {
    }
}
