/*
 * Shared, stateless click listener whose click only reads ChatPreBeautyFragment.defaultIndex,
 * leaving every view and field unchanged.
 */
package app.dating.video;

import android.view.View;

/**
 * Third {@link View.OnClickListener} that does nothing.
 */
public final class NoopClickListenerV3 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int defaultIndex = ChatPreBeautyFragment.defaultIndex;
    }
    public static final NoopClickListenerV3 INSTANCE = new NoopClickListenerV3();
}
