/*
 * On click, closes the activity's alert dialog and then calls onMessageShown with null, in that
 * order.
 */
package app.live.room;

import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

public class ClearDialogClickListener implements View.OnClickListener {
    public final CCMRoomBaseNewActivity activity;

    public ClearDialogClickListener(CCMRoomBaseNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // alertDialog must already exist when this fires, or the call throws a
        // NullPointerException.
        this.activity.alertDialog.dismiss();
        this.activity.onMessageShown(null);
    }
}
