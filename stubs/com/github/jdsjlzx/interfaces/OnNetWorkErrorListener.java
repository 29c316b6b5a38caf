// Stand-in for LRecyclerView's network-error listener (com.github.jdsjlzx.interfaces.OnNetWorkErrorListener): the
// app's listener declares no method of its own, so the type is a marker.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
}
