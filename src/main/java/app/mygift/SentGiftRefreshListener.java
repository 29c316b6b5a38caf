/*
 * Connects the sent-gifts list gestures to fragment paging: a refresh restarts at page 1, and a
 * scroll load requests the next page only while hasMore is true.
 */
package app.mygift;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;

public class SentGiftRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    public final SentGiftFragment fragment;

    public SentGiftRefreshListener(SentGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        // Reopens paging, so scroll loading works again after an earlier empty page had turned it
        // off.
        fragment.hasMore = true;
        fragment.loadGifts(SentGiftFragment.TYPE_SEND);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Ignored while hasMore is false, so page does not creep past the last page with data.
        if (fragment.hasMore) {
            // Advanced before the call. A failed request makes loadGifts step it back.
            fragment.page++;
            fragment.loadGifts(SentGiftFragment.TYPE_SEND);
        }
    }
}
