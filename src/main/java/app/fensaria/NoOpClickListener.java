package app.fensaria;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Stateless, so one shared instance serves every placeholder row.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    // Swallows clicks on empty placeholder items.
    @Override
    public final void onClick(View view) {}
}
