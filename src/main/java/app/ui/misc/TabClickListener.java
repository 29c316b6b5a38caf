/*
 * Click listener for the custom sliding tab layout's tabs. It finds which tab was clicked by its
 * index in the tab container and then either switches the view pager and reports a selection, or
 * reports a reselection.
 */
package app.ui.misc;

import android.view.View;

import com.melvania.velrerex.my.view.CustomSlidingTablayout;

public class TabClickListener implements View.OnClickListener {
  public final CustomSlidingTablayout tabLayout;

  public TabClickListener(CustomSlidingTablayout viewPage) {
    tabLayout = viewPage;
  }

  @Override
  public void onClick(View v) {
    int position = tabLayout.tabContainer.indexOfChild(v);
    // -1 means the clicked view is not a child of the tab container, so the click is ignored.
    if (position != -1) {
      if (tabLayout.viewPager.getCurrentItem() != position) {
        // When snapOnTabClick is true, the page changes without animation.
        if (tabLayout.snapOnTabClick) {
          tabLayout.viewPager.setCurrentItem(position, false);
        } else {
          tabLayout.viewPager.setCurrentItem(position);
        }

        // The select callback fires after the page change has been requested, and only if a
        // listener is set.
        if (tabLayout.tabSelectListener != null) {
          tabLayout.tabSelectListener.onTabSelect(position);
        }
      } else {
        // Clicking the tab already shown does not touch the pager and only reports a reselect.
        if (tabLayout.tabSelectListener != null) {
          tabLayout.tabSelectListener.onTabReselect(position);
        }
      }
    }
  }
}
