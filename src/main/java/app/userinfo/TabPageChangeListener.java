/*
 * Keeps the ranking fragment's tab row in step with its ViewPager. While the pages scroll,
 * onPageScrolled shifts the indicator rectangle and scrolls the tab row toward the tab coming into
 * view. onPageSelected resizes the pager, stores the new index, sets the analytics module name and
 * moves the bold styling to the new tab. It then clicks that tab and posts a
 * RankingTabRefreshRunnable 200 ms later. Both callbacks read and write the fragment's tab layout
 * and currentIndex.
 */
package app.userinfo;

import android.graphics.RectF;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.core.async.Analytics;
import com.melvania.velrerex.R;
import com.melvania.velrerex.my.view.TabLayout;
import com.melvania.velrerex.my.view.TabStripLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.Objects;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final RankingListFragment owner;

    public TabPageChangeListener(RankingListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RankingListFragment fragment = this.owner;
        TabLayout tabLayout = fragment.mTabs;
        // indexOfChild returns -1 when the selected tab is not in the strip, and then nothing is
        // moved.
        int indexOfChild = tabLayout.tabStrip.indexOfChild(tabLayout.selectedTab);
        if (indexOfChild >= 0) {
            float widthToMove = 0.0f;
            int targetIndex = -1;

            // Example: selected tab 2 with width 100 and offset 0.3 while paging from 2 gives
            // widthToMove 30 and target 3; at position 1 with offset 0.7, widthToMove is -100 ×
            // 0.3 = -30 and the target is 1.
            if (indexOfChild == position) {
                widthToMove = tabLayout.selectedTab.getWidth() * positionOffset;
                targetIndex = indexOfChild + 1;
            } else if (indexOfChild > position) {
                widthToMove = (-tabLayout.selectedTab.getWidth()) * (1.0f - positionOffset);
                targetIndex = indexOfChild - 1;
            }

            // When the selected index is below position, targetIndex stays -1 and getChildAt
            // returns null, so this scroll step does nothing.
            TextView targetTab = (TextView) tabLayout.tabStrip.getChildAt(targetIndex);
            if (targetTab != null) {
                float newLeft = tabLayout.selectedTab.getLeft() + widthToMove;
                // Centres the target tab: with newLeft 230, row width 720 and target width 100,
                // scrollX = 230 − 360 + 50 = −80; both halves use integer division.
                int scrollX = (int) (newLeft - (tabLayout.getWidth() / 2) + (targetTab.getMeasuredWidth() / 2));
                tabLayout.scrollTo(scrollX, 0);

                TabStripLayout tabStripLayout = tabLayout.tabStrip;
                RectF indicatorRect = tabStripLayout.indicatorRect;
                if (indicatorRect != null) {
                    // The indicator keeps its width and is only shifted so that it starts at
                    // newLeft.
                    float width = indicatorRect.width();
                    tabStripLayout.indicatorRect.left = newLeft;
                    tabStripLayout.indicatorRect.right = newLeft + width;
                    tabStripLayout.postInvalidateOnAnimation();
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        RankingListFragment fragment = this.owner;
        // Reselecting the current page skips the resizing, the analytics update and the tab click.
        if (fragment.currentIndex == position) {
            return;
        }

        // The pager height is the screen height minus 144 dp. It is applied to the outgoing page's
        // list before currentIndex changes, so that list still uses the old index.
        fragment.pagerParams.height = fragment.screenHeight - ScreenUtil.dip2px(144.0F);
        ((LinearLayout.LayoutParams) fragment.listViews[fragment.currentIndex].getLayoutParams()).height = fragment.pagerParams.height;
        fragment.mPager.setLayoutParams(fragment.pagerParams);

        fragment.currentIndex = position;

        Analytics analytics = Analytics.getInstance();
        String currentCategory = fragment.categoryNames[fragment.currentIndex];
        Objects.requireNonNull(analytics);
        // moduleName is static and is set through the class; the instance is only null-checked.
        Analytics.moduleName = currentCategory;

        TabLayout tabLayout = fragment.mTabs;
        TextView newSelectedTab = (TextView) tabLayout.tabStrip.getChildAt(position);

        TextView previousTab = tabLayout.previousTab;
        if (previousTab != null) {
            previousTab.getPaint().setFakeBoldText(false);
            // The previous tab loses bold and goes gray; the new tab only gets bold here.
            tabLayout.previousTab.setTextColor(tabLayout.getResources().getColor(R.color.gray_66));
        }

        newSelectedTab.getPaint().setFakeBoldText(true);
        // Fires the tab's own click listener, if one is set.
        newSelectedTab.performClick();
        tabLayout.previousTab = newSelectedTab;

        // new Handler() uses the current thread's looper, so the refresh runs on that thread after
        // 200 ms.
        new Handler().postDelayed(new RankingTabRefreshRunnable(this), 200L);
    }
    @Override public void onPageScrollStateChanged(int state) { }
}
