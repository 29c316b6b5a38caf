// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): grid of a package's emojis on the detail page (shows all rows).
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.widget.GridView;

public class EmojiGridView extends GridView {
    public EmojiGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
