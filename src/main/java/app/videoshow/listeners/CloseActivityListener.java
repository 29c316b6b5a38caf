/*
 * Click handler that closes the video-show activity by calling finish, with no confirmation or
 * state change first.
 */
package app.videoshow.listeners;

import android.view.View;

import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;

public final class CloseActivityListener implements View.OnClickListener {
    public final CCMVideoShowActivity activity;

    public CloseActivityListener(CCMVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
