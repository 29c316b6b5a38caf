package app.dating.ui;

import android.view.View;

/**
 * Shared no-op listener.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without any action.
    }
}
