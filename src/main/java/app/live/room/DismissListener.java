/*
 * Dialog dismiss listener that makes the start-live activity's contentLayout visible again however
 * the dialog was closed, since onDismiss runs for dismiss and cancel alike.
 */
package app.live.room;

import android.content.DialogInterface;
import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final CCMRoomStartLiveNewActivity activity;

    public DismissListener(CCMRoomStartLiveNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
