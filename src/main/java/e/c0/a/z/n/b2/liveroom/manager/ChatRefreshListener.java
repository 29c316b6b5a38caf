/*
 * Drives paging of the chat list. Pull-down restarts at page 1 and turns hasMore back on. Pull-up
 * moves to the next page only while hasMore is true. Both then call loadChatList, which reads
 * page.
 */
package e.c0.a.z.n.b2.liveroom.manager;

import android.widget.ListView;

import com.melvania.velrerex.base.ui.view.pulltorefresh.PullToRefreshBase;

public class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final LiveManagerDialog dialog;
    public ChatRefreshListener(LiveManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.dialog.page = 1;
        this.dialog.hasMore = true;
        this.dialog.loadChatList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.dialog.hasMore) {
            // page is increased before the request is built. The success handler sets hasMore to
            // false when a page returns fewer than ten items or comes back empty, which ignores
            // further pull-ups until a pull-down.
            ++this.dialog.page;
            this.dialog.loadChatList();
        }

    }
}
