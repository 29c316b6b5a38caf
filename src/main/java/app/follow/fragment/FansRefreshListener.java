/*
 * Turns pull gestures on the fans list into page requests through the fragment's public page and
 * hasMore fields.
 */
package app.follow.fragment;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;

public class FansRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final FansFragment fragment;

    public FansRefreshListener(FansFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging, so a pull-down reloads from page 1 even after an earlier short page ended
        // paging.
        fragment.page = 1;
        fragment.hasMore = true;
        fragment.loadFans();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No request and no page change once hasMore is false.
        if (fragment.hasMore) {
            fragment.page++;
            fragment.loadFans();
        }
    }
}
