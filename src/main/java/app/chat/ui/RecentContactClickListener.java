/*
 * Forwards a tap on a recent-contact row to the hosting activity. It casts the adapter's listener
 * to EasyChatCallback and calls selectSession on that callback's activity with the position
 * recorded at bind time.
 */
package app.chat.ui;

import android.view.View;
import android.widget.RelativeLayout;

public final class RecentContactClickListener implements View.OnClickListener {
    public final EasyChatRecentAdapter adapter;
    public final EasyChatRecentAdapter.ContactViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Read at click time, so the listener may be set after binding but must be an
        // EasyChatCallback by the first tap.
        EasyChatRecentAdapter.ItemClickListener listener = adapter.listener;
        RelativeLayout layout = holder.layout;
        int position = this.position;
        ((EasyChatCallback) listener).activity.selectSession(position);
    }

    public RecentContactClickListener(EasyChatRecentAdapter adapter, EasyChatRecentAdapter.ContactViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
