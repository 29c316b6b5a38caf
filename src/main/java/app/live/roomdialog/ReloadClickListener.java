/*
 * Sends a room-menu click to the host's settings handler, reading the fragment from the popup's
 * ClickHolder target.
 */
package app.live.roomdialog;

import android.view.View;

import app.live.room.RoomFragment.ClickHolder;

/** 直播间菜单点击监听：关闭菜单后通知宿主 onSettings */
public class ReloadClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public ReloadClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ClickHolder menuTarget = (ClickHolder) host.menuTarget;
        // The popup is dismissed before onSettings, so whatever the host opens appears with the
        // menu already closed.
        menuTarget.roomFragment.menuPopup.dismiss();
        // roomHost.onSettings()
        menuTarget.roomFragment.roomHost.onSettings();
    }
}
