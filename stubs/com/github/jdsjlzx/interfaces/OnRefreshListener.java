// Stand-in for LRecyclerView's refresh listener (com.github.jdsjlzx.interfaces.OnRefreshListener).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
