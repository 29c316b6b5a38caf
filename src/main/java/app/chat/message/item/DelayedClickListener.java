/*
 * Click listener built on the debounced base with a 1000 ms setting and the given guard; each
 * accepted click calls the holder's onRecycle.
 */
package app.chat.message.item;

import android.view.View;

import app.core.async.DebouncedClickListener;

public class DelayedClickListener extends DebouncedClickListener {
    public final MessageViewHolder holder;

    public DelayedClickListener(MessageViewHolder holder,DebouncedClickListener.ClickGuard clickGuard) {
        super(1000L,clickGuard);
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        holder.onRecycle();
    }

}
