package app.live.roomdialog;

import android.view.View;

/**
 * Closes the room menu popup it was built with and takes no other action.
 */
public class DismissClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public DismissClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // menuPopup.dismiss()
        host.dismiss();
    }
}
