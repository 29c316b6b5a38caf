package app.live.roomdialog;

import android.view.View;

import app.live.room.FloatingWindowCallback;
import app.live.room.RoomFragment.ClickHolder;
import app.ui.permission.PermissionSettings;
import app.util.ToastUtil;

/**
 * Switches the room to a small floating window from the menu. After closing the popup, it shows a
 * toast and stops while the host reports isLinking. Otherwise it requests the overlay permission,
 * passing a FloatingWindowCallback built from the same ClickHolder and the fragment's activity.
 */
public class SmallWindowClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public SmallWindowClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ClickHolder menuTarget = (ClickHolder) host.menuTarget;
        menuTarget.roomFragment.menuPopup.dismiss();
        // 连麦中不允许切换到小窗
        if (menuTarget.roomFragment.roomHost.isLinking()) {
            ToastUtil.showToast("\u8fde\u9ea6\u4e2d\u4e0d\u652f\u6301\u5c0f\u7a97\u5316");
        } else {
            // The activity is read from a weak reference, so it is null once the activity has been
            // collected.
            PermissionSettings.requestOverlayPermission(new FloatingWindowCallback(menuTarget), menuTarget.roomFragment.activityRef.get());
        }
    }
}
