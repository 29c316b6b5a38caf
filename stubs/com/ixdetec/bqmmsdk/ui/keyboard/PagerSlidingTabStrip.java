// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): the keyboard's tab row; each tab's icon is bound by a TabIconBinder.
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private int indicatorColor, underlineColor, textSize;
    private boolean shouldExpand;

    public interface TabIconBinder {
        void bindTabIcon(int position, View tab);
    }

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public void setIndicatorColor(int c) { indicatorColor = c; invalidate(); }
    public void setUnderlineColor(int c) { underlineColor = c; invalidate(); }
    public void setShouldExpand(boolean b) { shouldExpand = b; requestLayout(); }
    public void setTextSize(int px) { textSize = px; requestLayout(); }
}
