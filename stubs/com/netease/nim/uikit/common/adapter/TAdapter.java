// Stand-in for the NIM UI kit (com.netease.nim.uikit): ListView adapter whose rows are TViewHolders chosen per
// position by a TAdapterDelegate.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    protected final TAdapterDelegate delegate;
    private final LayoutInflater inflater;
    private final List<Class<?>> viewTypes = new ArrayList<>();
    /** Passed on to the rows: who handles their events. */
    public Object eventListener;

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
        this.inflater = LayoutInflater.from(context);
    }

    public void setEventListener(Object eventListener) {
        this.eventListener = eventListener;
    }

    public List<T> getItems() {
        return items;
    }

    @Override public int getCount() { return items == null ? 0 : items.size(); }
    @Override public T getItem(int position) { return position < getCount() ? items.get(position) : null; }
    @Override public long getItemId(int position) { return position; }
    @Override public boolean isEnabled(int position) { return delegate.enabled(position); }
    @Override public int getViewTypeCount() { return Math.max(1, delegate.getViewTypeCount()); }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = delegate.viewHolderAtPosition(position);
        int index = viewTypes.indexOf(type);
        if (index < 0) {
            viewTypes.add(type);
            index = viewTypes.size() - 1;
        }
        // A holder class past the delegate's count wraps round here. With 2 types, the third and
        // fourth classes seen get 0 and 1, where the UI kit's TAdapter gives every such class 0.
        return index % getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Class<? extends TViewHolder> type = delegate.viewHolderAtPosition(position);
        TViewHolder holder = convertView == null ? null : (TViewHolder) convertView.getTag();
        if (holder == null || holder.getClass() != type) {
            try {
                holder = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            holder.context = context;
            holder.adapter = this;
            holder.create(inflater, parent).setTag(holder);
        } else {
            holder.reclaim();
        }
        holder.position = position;
        holder.refresh(getItem(position));
        return holder.view;
    }
}
