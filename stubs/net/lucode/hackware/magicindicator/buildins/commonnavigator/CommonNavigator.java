// Stand-in for MagicIndicator's common navigator (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator):
// a horizontally scrolling row of the adapter's title views; the selected page's title is marked selected
// and scrolled into view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout titles;
    private final HorizontalScrollView scroller;
    private CommonNavigatorAdapter adapter;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        titles = new LinearLayout(context);
        scroller.addView(titles, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // No adapter observer is registered and no indicator is drawn, unlike MagicIndicator's
        // navigator.
        this.adapter = adapter;
        titles.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = adapter.getTitleView(getContext(), i);
            if (title != null) {
                titles.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        onPageSelected(selected);
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Selection is shown with View.setSelected, whereas MagicIndicator calls each title
            // view's onSelected or onDeselected.
            titles.getChildAt(i).setSelected(i == position);
        }
        if (position >= 0 && position < titles.getChildCount()) {
            View title = titles.getChildAt(position);
            scroller.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scroller.getWidth() / 2, 0);
        }
    }
}
