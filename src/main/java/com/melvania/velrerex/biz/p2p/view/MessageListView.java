/*
 * Drives the paging state that AutoRefreshListView keeps. onRefreshStart must come before
 * onRefreshEnd, because the end step reads the direction the start step stored. The end step turns
 * off paging at an end that returned a short page. After older messages load, it restores the
 * scroll position.
 */
package com.melvania.velrerex.biz.p2p.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat message list: an AutoRefreshListView whose loaders report the start and end of each
 * page load, and which carries a listener for list events.
 */
public class MessageListView extends AutoRefreshListView {

    /**
     * Receiver of list events, set through setListViewEventListener.
     */
    public interface Listener {
    }

    public Listener listViewEventListener;

    public MessageListView(Context context) {
        super(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListViewEventListener(Listener listener) {
        this.listViewEventListener = listener;
    }

    /**
     * A page load starts in the given direction: the spinner of that end is shown.
     */
    public void onRefreshStart(Mode mode) {
        this.refreshMode = mode;
        this.loadState = REFRESHING;
        updateRefreshViews();
    }

    /**
     * A page load ended with count messages out of the requested pageSize. A short page means that
     * end has no more messages, so loading from it is switched off; after an older page the list
     * is kept on the message that was at the top before the load.
     */
    public void onRefreshEnd(int count, int pageSize) {
        // Read before anything changes, because it decides which end is switched off and whether
        // the position is restored.
        Mode finishedMode = this.refreshMode;
        this.loadState = NORMAL;

        // For example, with pageSize 20 a page of 12 means no more messages; a full page of 20
        // leaves paging on even if the next page turns out empty.
        if (count < pageSize) {
            if (finishedMode == Mode.START) {
                this.pullDownEnabled = false;
            } else {
                this.pullUpEnabled = false;
            }
        }

        updateRefreshViews();

        if (finishedMode == Mode.START && count > 0) {
            // Older messages are inserted above, so the message that was first now sits at count
            // plus the header count: 20 loaded with one header puts it at position 21, which is
            // placed back at its old offset firstChildTop.
            setSelectionFromTop(count + getHeaderViewsCount(), this.firstChildTop);
        }
    }
}
