/*
 * Runnable that switches the camera of the activity held by the holder when run, but only while
 * that activity's panelFragment is set; otherwise it does nothing.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.NewBelmeZoActivity.ActivityHolder;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;

public class ActivityRefreshTask implements Runnable {

    public final ActivityHolder holder;

    public ActivityRefreshTask(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        BelmeZoActivity activity = holder.activity;
        if (activity.panelFragment != null) {
            activity.switchCamera();
        }
    }
}
