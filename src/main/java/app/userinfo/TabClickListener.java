/*
 * Tab click handler that moves the ranking fragment's pager to the fixed page index this listener
 * was created with.
 */
package app.userinfo;

import android.view.View;

/**
 * 处理排行榜界面 Tab 点击事件
 */
public class TabClickListener implements View.OnClickListener {
  public final RankingListFragment owner;

  public final int index;

  public TabClickListener(RankingListFragment fragment, int index) {
    this.owner = fragment;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    // setCurrentItem also notifies any page change listeners registered on the pager.
    owner.mPager.setCurrentItem(index);
  }

}
