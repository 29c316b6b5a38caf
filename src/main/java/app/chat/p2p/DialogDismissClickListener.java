/*
 * Closes the MessageDialog it was built with when its button is clicked.
 */
package app.chat.p2p;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import app.ui.dialog.MessageDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    
    public final MessageDialog dialog;
    
    @Override
    public final void onClick(View view) {
        NIMAntiSpamOption antiSpamOption = P2PMessageFragment.antiSpamOff;
        // Only this dialog is closed; the chat fragment is not otherwise changed.
        dialog.dismiss();
    }
    
    public DialogDismissClickListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }
}
