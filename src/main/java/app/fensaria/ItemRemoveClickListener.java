/*
 * Removes the tapped media item from a MediaAdapter, using the holder's current adapter position.
 */
package app.fensaria;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemRemoveClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.ViewHolder holder;

    public ItemRemoveClickListener(MediaAdapter adapter, MediaAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MediaAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        int adapterPosition = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer bound to a position, for example while it is
        // being removed, so the tap is ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            adapter.items.remove(adapterPosition);
            adapter.notifyItemRemoved(adapterPosition);
            // Rows after the removed one shift down by one, so the range change makes them rebind
            // with their new positions.
            adapter.notifyItemRangeChanged(adapterPosition, adapter.items.size());
        }
    }
}
