/*
 * Click listener tied to one TruthMessageViewHolder, which is fixed at construction in a final
 * field, so each holder needs its own listener instance.
 */
package app.chat.message.item;

import android.view.View;

import java.util.Objects;

public class TruthContentClickListener implements View.OnClickListener {

    public final TruthMessageViewHolder owner;

    /**
     * The host has to be non-null, or every click throws.
     */
    public TruthContentClickListener(TruthMessageViewHolder host) {
        this.owner=host;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException if owner is null; it does nothing else.
        Objects.requireNonNull(owner);
    }
}
