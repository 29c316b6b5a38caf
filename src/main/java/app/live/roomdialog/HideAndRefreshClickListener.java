package app.live.roomdialog;

import android.view.View;

import app.live.room.RoomFragment.ClickHolder;

/**
 * Opens the share dialog from the room menu. It hides the fragment's share tip, closes the menu
 * popup, then calls showShareDialog on the fragment.
 */
public class HideAndRefreshClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public HideAndRefreshClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ClickHolder menuTarget = (ClickHolder) host.menuTarget;
        // The share tip is hidden before the share dialog opens.
        menuTarget.roomFragment.shareTipsMenu.setVisibility(View.GONE);
        // The menu is closed before the share dialog is shown.
        menuTarget.roomFragment.menuPopup.dismiss();
        menuTarget.roomFragment.showShareDialog();
    }
}
