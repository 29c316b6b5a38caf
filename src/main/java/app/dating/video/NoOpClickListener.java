/*
 * Shared click listener whose onClick has no effect; attaching it makes a view clickable without
 * triggering any action.
 */
package app.dating.video;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE;

    @Override
    public final void onClick(View it) {
        int defaultIndex = ChatPreBeautyFragment.defaultIndex;
    }

    static {
        NoOpClickListener instance = new NoOpClickListener();
        INSTANCE = instance;
    }
}
