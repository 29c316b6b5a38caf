/*
 * Runnable that re-enables touch interception on a pull-to-refresh view and, only if that view is
 * still refreshing, puts its header layout back into RESET.
 */
package app.ui.pulltorefresh;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;

public class PullToRefreshResetTask implements Runnable {

  public final PullToRefreshBase pullToRefresh;

  public PullToRefreshResetTask(PullToRefreshBase pullToRefresh) {
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  public void run() {
    pullToRefresh.setInterceptTouchEventEnabled(true);
    if (pullToRefresh.isPullRefreshing()) {
      pullToRefresh.headerLayout.setState(RefreshState.RESET);
    }
  }
}
