/*
 * Wraps a ListView in the pull-to-refresh base and acts as the list's own scroll listener. When a
 * scroll settles at the end of the list, it starts loading the next page. isReadyForPullDown and
 * isReadyForPullUp tell the base whether the list sits at its top or bottom edge. The same bottom
 * check gates scroll-loading. The scroll-load footer is created the first time scroll-load is
 * turned on and is only shown or hidden after that.
 */
package com.melvania.velrerex.base.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import app.ui.pulltorefresh.RefreshState;

/**
 * Pull-to-refresh around a {@link ListView}. With scroll-load enabled, reaching the end of the list
 * while scrolling loads the next page, shown by a footer row at the bottom of the list.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView>
        implements AbsListView.OnScrollListener {

    private ListView listView;
    private LoadingLayout scrollFooter;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pull-up loading starts off; a caller that wants more pages enables scroll-load, which
        // adds the footer instead.
        setPullLoadEnabled(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        listView = new ListView(context);
        // The list reports its scroll state changes here, and onScrollStateChanged uses them to
        // start loading.
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            // The footer is created and added once; later calls only flip its visibility, so
            // enabling scroll-load again never adds a second footer row.
            if (scrollFooter == null) {
                scrollFooter = new LoadingLayout(getContext(), false);
                listView.addFooterView(scrollFooter, null, false);
            }
            scrollFooter.setVisibility(View.VISIBLE);
        } else if (scrollFooter != null) {
            scrollFooter.setVisibility(View.GONE);
        }
    }

    @Override
    protected LoadingLayout getScrollFooterLayout() {
        // The base gets null whenever scroll-load is off, even though the hidden footer still
        // exists.
        return isScrollLoadEnabled() ? scrollFooter : null;
    }

    @Override
    protected boolean isReadyForPullDown() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // A top of 0 or more means the first row is not partly scrolled above the list, so
        // position 0 with top -5 is not ready.
        int firstTop = listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0;
        return listView.getFirstVisiblePosition() == 0 && firstTop >= 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Once a footer is added, getAdapter returns the wrapping adapter, whose count includes
        // the footer row.
        int lastItemPosition = adapter.getCount() - 1;
        int lastVisiblePosition = listView.getLastVisiblePosition();
        // Allows one row of slack: with a count of 21 the last position is 20, so a last visible
        // position of 19 already qualifies.
        if (lastVisiblePosition >= lastItemPosition - 1) {
            // Turns the adapter position into a child index, capped at the last child: first
            // visible 12 and last visible 19 give index 7.
            int childIndex = Math.min(lastVisiblePosition - listView.getFirstVisiblePosition(),
                    listView.getChildCount() - 1);
            View lastVisibleChild = listView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= listView.getBottom();
            }
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when the scroll has stopped or is flinging at the bottom, more data is
        // expected, and the footer is not showing NO_MORE_DATA.
        if (isScrollLoadEnabled() && hasMoreData()
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isReadyForPullUp()
                && (scrollFooter == null || scrollFooter.getState() != RefreshState.NO_MORE_DATA)) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Loading is started from onScrollStateChanged, once the scroll settles at the end.
    }
}
