/*
 * Shared, stateless click listener whose click only reads ChatPreBeautyFragment.defaultIndex, so
 * it acts as an inert handler.
 */
package app.dating.video;

import android.view.View;

/**
 * Second {@link View.OnClickListener} that does nothing.
 */
public final class NoopClickListenerV2 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int defaultIndex = ChatPreBeautyFragment.defaultIndex;
    }
    public static final NoopClickListenerV2 INSTANCE = new NoopClickListenerV2();
}
