/*
 * Sets the tab layout's indicator rectangle to a strip one tab wide and 2 dp tall along the bottom
 * edge, starting at x = 0. It reads getHeight(), so the strip lands in the right place only once
 * the layout has been measured.
 */
package app.ui.misc;

import android.graphics.RectF;

import com.melvania.velrerex.my.view.TabLayout;

public class TabIndicatorUpdater implements Runnable {
    public final TabLayout tabLayout;

    public TabIndicatorUpdater(final TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void run() {
        final int width = tabLayout.tabWidth;
        final int height = tabLayout.getHeight();
        // For example, a height of 100 px with dp2px(2) = 6 gives the rect (0, 94, tabWidth, 100).
        final float topF = height - tabLayout.dp2px(2);
        final RectF boundRect = new RectF(0, topF, width, height);
        tabLayout.indicatorView.setRectF(boundRect);
    }
}
