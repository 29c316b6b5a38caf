/*
 * Dismisses the MessageDialog passed at construction when its view is clicked; no other dialog or
 * fragment state is changed.
 */
package app.chat.ui;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import app.ui.dialog.MessageDialog;

public final class RechargeDismissListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the same dialog is dismissed on every click.
     */
    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        NIMAntiSpamOption antiSpamOption = EasyChatMessageFragment.antiSpamOff;
        dialog.dismiss();
    }

    public RechargeDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
