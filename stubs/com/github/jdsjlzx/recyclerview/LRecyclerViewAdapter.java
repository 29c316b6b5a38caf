// Stand-in for LRecyclerView's wrapping adapter (com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter): shows the wrapped
// adapter's items followed by the list's footer view (in one holder), and passes the wrapped adapter's changes on.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter to show its items followed by one footer view; unlike the library's adapter,
 * this stub has no header views, so positions and change notices pass to and from the wrapped
 * adapter unshifted.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter inner;
    View footView;
    /** The footer view's one holder, never recycled: the list asks for it again when it drops it. */
    private RecyclerView.ViewHolder footHolder;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }
            @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }
            @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }
            @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
            @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        });
    }

    private boolean hasFooter() {
        return footView != null;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == inner.getItemCount()) return TYPE_FOOTER;
        return inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (footHolder == null) {
                footHolder = new RecyclerView.ViewHolder(footView) {};
                footHolder.setIsRecyclable(false);
            }
            return footHolder;
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) return;
        inner.onBindViewHolder(holder, position);
    }
}
