/*
 * Opens the master layout from the room menu. It closes the menu popup, then calls
 * showMasterLayout on the room host with true and the live_master_layout view found in the
 * fragment's own view.
 */
package app.live.roomdialog;

import android.view.View;

import com.melvania.velrerex.R;

import app.live.room.RoomFragment;
import app.live.room.RoomFragment.ClickHolder;

/** 直播间功能点击监听 — live_master */
public class LiveMasterClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public LiveMasterClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ClickHolder menuTarget = (ClickHolder) host.menuTarget;
        // The fragment's view must exist when the menu is clicked, because getView is dereferenced
        // without a check.
        RoomFragment roomFragment = menuTarget.roomFragment;
        menuTarget.roomFragment.menuPopup.dismiss();
        // roomHost.showMasterLayout(true, view)
        roomFragment.roomHost.showMasterLayout(true, roomFragment.getView().findViewById(R.id.live_master_layout));
    }
}
