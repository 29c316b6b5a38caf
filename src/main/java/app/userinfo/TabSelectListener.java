/*
 * TabLayout checked listener that only stores the ranking fragment passed to its constructor.
 */
package app.userinfo;

import com.melvania.velrerex.my.view.TabLayout;

public final class TabSelectListener implements TabLayout.CheckedListener {
  public final RankingListFragment fragment;

  public TabSelectListener(RankingListFragment fragment) {
    this.fragment = fragment;
  }
}
