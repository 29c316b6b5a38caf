/*
 * Click handler that only closes the live-room manager's dialog, sending no request.
 */
package app.velrerex.my.ui;

import android.view.View;

import com.melvania.velrerex.my.activity.CCMLiveRoomManagerActivity;

public final class LiveRoomDismissListener implements android.view.View.OnClickListener {

    public LiveRoomDismissListener(CCMLiveRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
    public final CCMLiveRoomManagerActivity activity;
}
