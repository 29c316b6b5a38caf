/*
 * Ties one button of the share popup to the static shareTo helper with a fixed target; a click
 * closes the popup before sharing anything.
 */
package app.live.roomdialog;

import android.view.View;

/**
 * 分享面板第 0 项的点击监听
 */
public class WxShareClickListener implements View.OnClickListener {

    public final RoomSharePopup panel;

    public WxShareClickListener(RoomSharePopup panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The panel is dismissed before sharing, with target index 0.
        panel.dismiss();
        RoomSharePopup.shareTo(panel, 0);
    }
}
