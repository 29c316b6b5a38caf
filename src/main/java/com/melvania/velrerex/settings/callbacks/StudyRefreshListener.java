/*
 * Drives paging for the study friend list. Pulling down does nothing, and pulling up advances page
 * and asks the activity to load friends, but only while hasMoreData is set.
 */
package com.melvania.velrerex.settings.callbacks;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;
import com.melvania.velrerex.settings.activity.CCMStudyActivity;

/**
 * 研究院刷新监听
 */
public class StudyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

  public final CCMStudyActivity activity;

  public StudyRefreshListener(CCMStudyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    if (activity.hasMoreData) {
      // page is incremented before loadFriends, so the load uses the next page number.
      activity.page++;
      activity.loadFriends();
    }
  }
}
