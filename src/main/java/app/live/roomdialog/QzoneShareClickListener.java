/*
 * Ties one button of the share popup to the static shareTo helper with a fixed target; a click
 * closes the popup before sharing.
 */
package app.live.roomdialog;

import android.view.View;

/**
 * 分享面板第 3 项的点击监听
 */
public class QzoneShareClickListener implements View.OnClickListener {

    public final RoomSharePopup panel;

    public QzoneShareClickListener(RoomSharePopup panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Dismiss first, then share to target index 3.
        panel.dismiss();
        RoomSharePopup.shareTo(panel, 3);
    }
}
