// Stand-in for the NIM UI kit (com.netease.nim.uikit): tells a TAdapter which holder class shows each row.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
