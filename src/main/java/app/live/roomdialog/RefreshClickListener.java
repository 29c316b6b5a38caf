package app.live.roomdialog;

import android.view.View;

import app.live.room.RoomFragment;
import app.live.room.RoomFragment.ClickHolder;

/**
 * Closes the room menu popup, then asks the room host to refresh through onRefresh.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public RefreshClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ClickHolder menuTarget = (ClickHolder) host.menuTarget;
        RoomFragment fragment = menuTarget.roomFragment;
        // The popup is closed first, so the menu is already gone when the host refreshes.
        menuTarget.roomFragment.menuPopup.dismiss();
        // roomHost.onRefresh()
        fragment.roomHost.onRefresh();
    }
}
