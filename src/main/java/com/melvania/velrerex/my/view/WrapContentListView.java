/*
 * A ListView that replaces the height spec from its parent with a large AT_MOST one. The list then
 * measures itself to fit all of its rows and reports that height, leaving it nothing to scroll.
 * The width spec passes through unchanged.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all of its rows, for lists placed inside a scrolling page
 * (the ranking and coupon pages), where the outer view does the scrolling.
 */
public class WrapContentListView extends ListView {

    public WrapContentListView(Context context) {
        super(context);
    }

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An AT_MOST height of Integer.MAX_VALUE >> 2 (the largest size a MeasureSpec holds) makes
     * the list measure every row, so its height wraps the whole content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
