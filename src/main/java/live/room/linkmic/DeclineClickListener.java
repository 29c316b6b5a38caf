/*
 * Handles the decline button of an incoming link-mic request. It dismisses the shared linking
 * dialog and, when a room activity is attached, reports permission refused for the uid carried in
 * the system-tips attachment.
 */
package live.room.linkmic;

import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import app.chat.attachment.SystemTipsAttachment;

public final class DeclineClickListener implements View.OnClickListener {
    public final LinkMicState state;

    public final SystemTipsAttachment attachment;

    @Override
    public final void onClick(View view) {
        LinkMicState state = this.state;
        SystemTipsAttachment attachment = this.attachment;
        state.linkingDialog.dismiss();
        CCMRoomBaseNewActivity roomActivity = state.roomActivity;
        if(roomActivity != null) {
            roomActivity.onPermissionChanged(false, attachment.uid);
        }

    }

    public DeclineClickListener(LinkMicState state, SystemTipsAttachment attachment) {
        this.state = state;
        this.attachment = attachment;
    }
}
