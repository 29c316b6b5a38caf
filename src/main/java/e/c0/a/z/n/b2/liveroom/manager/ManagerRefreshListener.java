/*
 * Refresh listener for the manager list. Pull-down reloads the whole list through loadManagerList.
 * Pull-up does nothing, which matches the list's has-more state staying false.
 */
package e.c0.a.z.n.b2.liveroom.manager;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;

public class ManagerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final LiveManagerDialog dialog;
    public ManagerRefreshListener(LiveManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LiveManagerDialog owner = this.dialog;
        owner.loadManagerList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
