/*
 * Click listener for the forced-exit choice. It closes the exit-live dialog first and then calls
 * the activity's exitLive with false.
 */
package app.live.room;

import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

/** 强退 */
public final class DismissDialogListener implements android.view.View.OnClickListener {
    public final CCMRoomStartLiveNewActivity activity;

    @Override
    public final void onClick(View view) {
        CCMRoomStartLiveNewActivity activity = this.activity;
        activity.exitLiveDialog.dismiss();
        activity.exitLive(false);
    }

    public DismissDialogListener(CCMRoomStartLiveNewActivity activity) {
        super();
        this.activity = activity;
    }
}
