package app.live.roomdialog;

import android.view.View;

import app.live.room.RoomFragment.ClickHolder;
import app.util.ToastUtil;

/**
 * Toggles the barrage overlay from the room menu. After closing the menu it reads the fragment's
 * barrageEnabled flag, shows a matching toast and sets barrageLayout's visibility, then flips the
 * flag.
 */
public class DanmuToggleClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public DanmuToggleClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ClickHolder menuTarget = (ClickHolder) host.menuTarget;
        menuTarget.roomFragment.menuPopup.dismiss();
        // 切换弹幕显示状态
        if (menuTarget.roomFragment.barrageEnabled) {
            ToastUtil.showToast("\u5173\u95ed\u5f39\u5e55");
            // INVISIBLE rather than GONE keeps the layout's space reserved while hidden.
            menuTarget.roomFragment.barrageLayout.setVisibility(View.INVISIBLE);
        } else {
            ToastUtil.showToast("\u6253\u5f00\u5f39\u5e55");
            menuTarget.roomFragment.barrageLayout.setVisibility(View.VISIBLE);
        }

        // The flag is inverted only after the visibility change, so the branch above reads the
        // state before this click: true hides the layout, false shows it.
        menuTarget.roomFragment.barrageEnabled = !menuTarget.roomFragment.barrageEnabled;
    }
}
