/*
 * Load-more callback for the list activity: each trigger raises the activity's page counter by one
 * and then asks it to load dynamics for that page.
 */
package app.fensaria;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public final class CommentListLoadListener implements OnLoadMoreListener {
    public final CCMFensaRiaListActivity activity;

    public CommentListLoadListener(CCMFensaRiaListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        CCMFensaRiaListActivity activity = this.activity;
        activity.page = activity.page + 1;
        activity.loadDynamics(false);
    }
}
