// Stand-in for the banner library's holder factory (com.zhpan.bannerview.holder.HolderCreator): makes one
// ViewHolder per banner page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
