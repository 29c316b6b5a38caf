/*
 * A ListView that never takes focus and measures its height to fit every row, for use inside a
 * scrolling parent where it shows all rows and does not scroll on its own.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context){
        super(context);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
    }

    public NoScrollListView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height limit with the largest size a MeasureSpec can hold in
        // AT_MOST mode, so the list reports the full height of its rows.
        int maxMeasureHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, maxMeasureHeightSpec);
    }

}
