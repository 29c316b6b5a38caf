/*
 * Confirm-button handler for the dialog that warns that watching a video cuts the live stream. It
 * leaves the current room, starts playback through PlayVideoAuthCallback and then dismisses the
 * dialog.
 */
package app.userinfo;

import android.view.View;

import com.melvania.velrerex.bean.http.like.UserInfoResponse;

import app.ui.dialog.MessageDialog;
import live.room.state.RoomState;

// synthetic class
public final class ConfirmUnlockClickListener implements View.OnClickListener {
    public final NewThemeUserInfoFragment host;
    public final UserInfoResponse.ToUserInfo user;
    public final MessageDialog dialog;

    @Override
    public final void onClick(View v) {
        RoomState state = RoomState.Holder.INSTANCE;
        // The room is left before playback is started.
        state.exitRoom(host.activity);
        new PlayVideoAuthCallback(host, user).onSuccess();
        dialog.dismiss();
    }

    public ConfirmUnlockClickListener(NewThemeUserInfoFragment host, UserInfoResponse.ToUserInfo user, MessageDialog dialog) {
        this.host = host;
        this.user = user;
        this.dialog = dialog;
    }
}
