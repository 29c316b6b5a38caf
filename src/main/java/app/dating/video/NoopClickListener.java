/*
 * Shared click listener that changes nothing. Its only effect is reading
 * ChatPreBeautyFragment.defaultIndex, which can trigger that class's static initialization.
 */
package app.dating.video;

import android.view.View;

/**
 * {@link View.OnClickListener} that does nothing.
 */
public final class NoopClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int defaultIndex = ChatPreBeautyFragment.defaultIndex;
    }

    public static final NoopClickListener INSTANCE = new NoopClickListener();
}
