/*
 * Click listener that closes the screen: a tap calls finish() on the activity held by the given
 * OldThemeUserInfoFragment.
 */
package app.userinfo;

import android.view.View;

public final class FinishClickListener
implements View.OnClickListener {

    public final OldThemeUserInfoFragment activity;

    /**
     * Called when a view has been clicked.
     */
    @Override
    public final void onClick(View it) {
        this.activity.activity.finish();
    }

    public FinishClickListener(OldThemeUserInfoFragment activity) {
        this.activity = activity;
    }
}
