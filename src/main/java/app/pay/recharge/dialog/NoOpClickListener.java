package app.pay.recharge.dialog;

import android.view.View;

/**
 * Click listener that swallows the click, so taps do nothing and do not pass through.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without doing anything.
    }
}
