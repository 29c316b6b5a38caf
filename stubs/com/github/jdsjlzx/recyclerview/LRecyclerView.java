// Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview.LRecyclerView): a RecyclerView that asks its load-more
// listener for the next page when scrolled to the end, shows a footer line for "loading" / "no more", and tracks
// refresh state. Pull-to-refresh has no gesture here; the refresh listener is kept for callers that trigger it.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import java.util.List;

public class LRecyclerView extends RecyclerView {
    private OnLoadMoreListener loadMoreListener;
    private OnRefreshListener refreshListener;
    private OnNetWorkErrorListener netWorkErrorListener;
    private boolean loadMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean loading;
    private boolean noMore;
    private final TextView footView;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footView = new TextView(context);
        footView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footView.setPadding(0, pad, 0, pad);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setVisibility(View.GONE);
        setItemAnimator(new DefaultItemAnimator() {
            // The footer's one holder stays when the footer's place is told changed.
            @Override
            public boolean canReuseUpdatedViewHolder(ViewHolder holder, List<Object> payloads) {
                return holder.itemView == footView || super.canReuseUpdatedViewHolder(holder, payloads);
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1)) loadMoreIfReady();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) ((LRecyclerViewAdapter) adapter).footView = footView;
        super.setAdapter(adapter);
    }

    private void loadMoreIfReady() {
        if (loadMoreListener == null || !loadMoreEnabled || loading || noMore) return;
        loading = true;
        footView.setText("正在加载...");
        footView.setVisibility(View.VISIBLE);
        loadMoreListener.onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        // The listener is only kept and nothing here ever calls it, while LRecyclerView calls it
        // when its network-error footer is clicked.
        this.netWorkErrorListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (!enabled) footView.setVisibility(View.GONE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /** Ends the current refresh or page load; pageSize is the number of items that page asked for. */
    public void refreshComplete(int pageSize) {
        loading = false;
        if (!noMore) footView.setVisibility(View.GONE);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        footView.setText(noMore ? "没有更多了" : "");
        footView.setVisibility(noMore ? View.VISIBLE : View.GONE);
    }

    public View getFootView() {
        return footView;
    }
}
