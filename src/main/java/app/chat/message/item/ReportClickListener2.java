package app.chat.message.item;

import android.view.View;

import java.util.Objects;

public class ReportClickListener2 implements View.OnClickListener {

    public final TruthMessageViewHolder owner;

    /**
     * The host has to be non-null, or every click throws.
     */
    public ReportClickListener2(TruthMessageViewHolder host) {
        this.owner=host;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException if owner is null; it does nothing else.
        Objects.requireNonNull(owner);
    }
}
