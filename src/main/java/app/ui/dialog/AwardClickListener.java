/*
 * Opens a peer-to-peer chat with the user in the dialog's notice data, using the dialog's
 * activity, then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import app.avchat.AVChatHelper;

public final class AwardClickListener implements View.OnClickListener {
    public final ChatUpNoticeDialog dialog;

    public AwardClickListener(ChatUpNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AVChatHelper.postP2PMessage(this.dialog.activity, this.dialog.noticeData.getUid(), null, null);
        this.dialog.dismiss();
    }
}
