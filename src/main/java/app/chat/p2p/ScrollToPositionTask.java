/*
 * Scrolls the presenter's message list to a given position by posting a ListScrollRunnable to the
 * list view, so the scroll runs later on the UI thread's message queue.
 */
package app.chat.p2p;

import android.widget.ListView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.ui.scroll2.ListScrollRunnable;

public final class ScrollToPositionTask implements Runnable {
    public final ChatPresenter controller;
    public final int position;

    public ScrollToPositionTask(ChatPresenter ui, int position) {
        this.controller = ui;
        this.position = position;
    }

    @Override
    public final void run() {
        ListView listView = this.controller.messageListView;

        // position == 0: scroll to the 0 pos
        final int scrollOffset = position == 0 ? 0 : ScreenUtil.dip2px(30);
        listView.post(
            new ListScrollRunnable(listView, position, scrollOffset, null)
        );
    }
}
