// Stand-in for the NIM UI kit (com.netease.nim.uikit): one row of a TAdapter list: inflates its layout once, then
// is refreshed with each item it shows.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TViewHolder {
    public Context context;
    public TAdapter adapter;
    public View view;
    public int position;

    /** Layout of the row. */
    public abstract int getResId();

    /** Finds the row's views; view is already inflated. */
    public abstract void inflate();

    /** Shows the item. */
    public abstract void refresh(Object item);

    /** Called when the row is about to show another item; lets go of what it held for the old one. */
    public void reclaim() {
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) view.findViewById(id);
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    View create(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(getResId(), parent, false);
        inflate();
        return view;
    }
}
