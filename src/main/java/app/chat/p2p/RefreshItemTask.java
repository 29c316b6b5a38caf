/*
 * Refreshes one message row in place, given its adapter position. The refresh happens only when
 * the row is on screen and its view's tag is a MessageViewHolder with a non-null message. A
 * negative position is ignored.
 */
package app.chat.p2p;

import android.view.View;
import android.widget.ListView;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.message.item.MessageViewHolder;

public final class RefreshItemTask implements Runnable {
    public final ChatPresenter controller;
    public final int position;

    public RefreshItemTask(ChatPresenter ui, int position) {
        this.controller = ui;
        this.position = position;
    }

    @Override
    public final void run() {
        if (position >= 0) {
            ListView listView = this.controller.messageListView;
            Object tag = null;

            // only items currently on screen have a view to refresh
            int firstVisible = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            int lastVisible = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
            if (position >= firstVisible && position <= lastVisible) {
                View view = listView.getChildAt(position - firstVisible);
                tag = view.getTag();
            }

            // A null tag, meaning the row is off screen, or a tag of another type skips the
            // refresh.
            if (tag instanceof MessageViewHolder) {
                MessageViewHolder holder = (MessageViewHolder) tag;
                IMMessage message = holder.message;
                if (message != null) {
                    holder.refresh(message);
                }
            }
        }
    }
}
