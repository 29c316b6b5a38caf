/*
 * Shared click listener that does nothing, so a view can take clicks without acting on them.
 */
package app.dating.ui;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
    public static final PlaceholderClickListener INSTANCE = new PlaceholderClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without any action.
    }
}
