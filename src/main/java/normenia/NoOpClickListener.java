/*
 * A single shared click listener, exposed as INSTANCE, whose click does nothing.
 */
package normenia;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        int i = DatingMatchFragment.DEFAULT_FLAG;
    }
}
