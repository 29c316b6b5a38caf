package app.userinfo;

import android.view.View;

public final class FinishClickListener
implements View.OnClickListener {

    public final UserInfoFragment2 activity;

    /**
     * Called when a view has been clicked.
     */
    @Override
    public final void onClick(View it) {
        // This finishes the host activity, not only the fragment.
        this.activity.activity.finish();
    }

    public FinishClickListener(UserInfoFragment2 activity) {
        this.activity = activity;
    }
}
