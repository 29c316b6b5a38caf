// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): list of the user's packages on the sort page; the second argument is
// the id of the row view used as the drag handle.
package com.ixdetec.bqmmsdk.widget.dragsort;

import android.content.Context;
import android.widget.ListView;

public class DragSortListView extends ListView {
    private final int dragHandleId;

    public DragSortListView(Context context, int dragHandleId) {
        super(context);
        this.dragHandleId = dragHandleId;
    }
}
