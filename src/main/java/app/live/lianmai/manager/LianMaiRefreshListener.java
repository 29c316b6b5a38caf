/*
 * Pull-to-refresh listener for a list view: pulling down reloads the users through the presenter's
 * loadUsers, and pulling up does nothing.
 */
package app.live.lianmai.manager;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;

public class LianMaiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public final LianmaiManagerDialog presenter;

    public LianMaiRefreshListener(LianmaiManagerDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadUsers();
    }
}
