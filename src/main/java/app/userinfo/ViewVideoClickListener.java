/*
 * Opens a user's video from the new-theme profile page, and asks for confirmation first when the
 * live room's floating window is shown. The dialog's OK button goes to ConfirmUnlockClickListener,
 * which leaves the room and plays the video. Its cancel button goes to CancelDialogClickListener,
 * which only dismisses the dialog.
 */
package app.userinfo;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;

import app.ui.dialog.MessageDialog;
import live.room.state.RoomState;

// synthetic class
public final class ViewVideoClickListener implements View.OnClickListener {
    public final NewThemeUserInfoFragment host;
    public final UserInfoResponse.ToUserInfo user;

    @Override
    public final void onClick(View v) {
        if (RoomState.Holder.INSTANCE.floatingShown) {
            final MessageDialog confirmDialog = new MessageDialog(host.activity);
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.setContentText("查看视频将切断直播，是否继续");
            confirmDialog.setPositiveButton(host.getResources().getString(R.string.btn_ok),
                    new ConfirmUnlockClickListener(host, user, confirmDialog));
            confirmDialog.setNegativeButton(host.getResources().getString(R.string.btn_cancel),
                    new CancelDialogClickListener(confirmDialog));
            confirmDialog.show();

        } else {
            // Without the floating window, playback starts at once through
            // DirectPlayVideoAuthCallback and no dialog appears.
            new DirectPlayVideoAuthCallback(host, user)
                    .onSuccess();
        }
    }

    public ViewVideoClickListener(NewThemeUserInfoFragment host, UserInfoResponse.ToUserInfo user) {
        this.host = host;
        this.user = user;
    }
}
