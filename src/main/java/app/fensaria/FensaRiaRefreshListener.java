/*
 * Resets the list screen's paging state and reloads it on pull-to-refresh.
 */
package app.fensaria;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/* 下拉刷新：从第一页重新加载 */
public final class FensaRiaRefreshListener implements OnRefreshListener {
    public final CCMFensaRiaListActivity activity;

    public FensaRiaRefreshListener(CCMFensaRiaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // The state is reset before loadDynamics(false), so the load sees page 1, an empty id set
        // and a cleared empty-view flag.
        activity.emptyShown = false;
        activity.page = 1;
        activity.dynamicIds.clear();
        activity.loadDynamics(false);
    }
}
