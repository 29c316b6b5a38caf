// Stand-in for the banner library's page holder (com.zhpan.bannerview.holder.ViewHolder): the layout of one
// banner page and how an item is bound into it.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
