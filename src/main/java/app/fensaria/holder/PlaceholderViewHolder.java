/*
 * Holder with no view lookups, wrapping a row view that is never bound.
 */
package app.fensaria.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder{
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
