/*
 * Handles the accept button of an incoming link-mic request: it dismisses the shared linking
 * dialog and, when a room activity is attached, grants permission for the uid carried in the
 * system-tips attachment.
 */
package live.room.linkmic;

import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import app.chat.attachment.SystemTipsAttachment;

public class AcceptClickListener implements View.OnClickListener {
    public final LinkMicState state;

    public final SystemTipsAttachment attachment;

    @Override
    public void onClick(View view) {
        this.state.linkingDialog.dismiss();
        CCMRoomBaseNewActivity roomActivity = this.state.roomActivity;
        if (roomActivity != null) {
            roomActivity.onPermissionChanged(true, this.attachment.uid);
        }
    }

    public AcceptClickListener(LinkMicState linkMicState, SystemTipsAttachment systemTipsAttachment) {
        this.state = linkMicState;
        this.attachment = systemTipsAttachment;
    }
}
