/*
 * Click listener that only dismisses the activity's exit-live dialog and leaves the live session
 * running; it reads the dialog from the stored activity on each click.
 */
package app.live.room;

import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

/** 点击取消出发 */
public final class CloseDialogListener implements android.view.View.OnClickListener {
    public final CCMRoomStartLiveNewActivity activity;

    @Override
    public final void onClick(View view) {
        CCMRoomStartLiveNewActivity activity = this.activity;
        activity.exitLiveDialog.dismiss();
    }

    public CloseDialogListener(CCMRoomStartLiveNewActivity activity) {
        super();
        this.activity = activity;
    }
}
