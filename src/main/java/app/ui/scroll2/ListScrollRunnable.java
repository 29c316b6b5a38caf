/*
 * Jumps a ListView so the item at position lies offset pixels below its top edge, then tells an
 * optional ScrollEndListener. onScrollEnd runs right after setSelectionFromTop returns, in the
 * same run() call.
 */
package app.ui.scroll2;

import android.widget.ListView;

public final class ListScrollRunnable implements Runnable {
    public final ListView listView;
    public final int position;
    public final int offset;
    public final ScrollEndListener listener;

    public ListScrollRunnable(ListView listView, int position, int offset, ScrollEndListener listener) {
        this.listView = listView;
        this.position = position;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listView.setSelectionFromTop(position, offset);
        if (listener != null) {
            listener.onScrollEnd();
        }
    }
}
