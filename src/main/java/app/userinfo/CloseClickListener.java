/*
 * On click, finishes the activity that hosts the user-info fragment.
 */
package app.userinfo;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final NewThemeUserInfoFragment activity;

    @Override
    public final void onClick(View view) {
        this.activity.activity.finish();
    }

    public CloseClickListener(NewThemeUserInfoFragment activity) {
        this.activity = activity;
    }
}
