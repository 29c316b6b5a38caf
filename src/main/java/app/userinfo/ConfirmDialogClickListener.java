/*
 * Confirm button of a message dialog: exits the current room for the fragment's activity, then
 * runs the success path of a VerifyVideoPlayCallback for the same fragment, and finally dismisses
 * the dialog.
 */
package app.userinfo;

import android.view.View;

import live.room.state.RoomState;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;

import java.util.Objects;

/**
 * 提示对话框-确定按钮
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final OldThemeUserInfoFragment host;
    public final MessageDialog dialog;

    public ConfirmDialogClickListener(OldThemeUserInfoFragment fragment, MessageDialog messageDialog) {
        this.host = fragment;
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View v) {
        OldThemeUserInfoFragment fragment = this.host;
        BaseDialog baseDialog = this.dialog;
        Objects.requireNonNull(fragment);
        // The room exit is requested before the callback runs and before the dialog closes.
        RoomState.Holder.INSTANCE.exitRoom(fragment.activity);
        new VerifyVideoPlayCallback(fragment).onSuccess();
        baseDialog.dismiss();
    }
}
