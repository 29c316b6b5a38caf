package app.dialog;

import com.melvania.velrerex.rn.ApiModule;

import app.avchat.AVChatHelper;

// Lambda adapter for the chat button of the withdraw confirmation dialog.
public final class WithdrawChatClickListener implements android.view.View.OnClickListener {
    public final WithdrawConfirmDialog dialog;
    public final WithdrawConfirmDialog.WithdrawCallback callback;

    public WithdrawChatClickListener(WithdrawConfirmDialog dialog, WithdrawConfirmDialog.WithdrawCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(android.view.View v) {
        // The dialog is dismissed before the cast below, so a wrong callback type still leaves it
        // closed.
        dialog.dismiss();

        ApiModule.WithdrawCallbackImpl handler = (ApiModule.WithdrawCallbackImpl) callback;
        // Opens a peer-to-peer chat from the current activity with the stored receiverId as target and an
        // empty message.
        AVChatHelper.postP2PMessage(handler.module.getCurrentActivity(), handler.receiverId, null, "");
    }
}
