/*
 * Runnable that marks a pull-to-refresh view as having more data, then invokes its refresh
 * listener's pull-down callback with that view; the listener must be set before it runs.
 */
package app.ui.pulltorefresh;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;

public class PullToRefreshLoadMoreTask implements Runnable {

  public final PullToRefreshBase pullToRefresh;

  public PullToRefreshLoadMoreTask(PullToRefreshBase pullToRefresh) {
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  public void run() {
    pullToRefresh.setHasMoreData(true);
    pullToRefresh.refreshListener.onPullDownToRefresh(pullToRefresh);
  }
}
