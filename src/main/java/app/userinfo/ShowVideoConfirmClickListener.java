/*
 * Click listener that gates video playback on an OldThemeUserInfoFragment. When the room state
 * reports a floating window as shown, it first asks for confirmation in a MessageDialog. Otherwise
 * it runs DirectVerifyVideoPlayCallback right away.
 */
package app.userinfo;

import android.view.View;

import com.melvania.velrerex.R;

import java.util.Objects;

import live.room.state.RoomState;
import app.ui.dialog.MessageDialog;

public final class ShowVideoConfirmClickListener
implements View.OnClickListener {

    public final OldThemeUserInfoFragment activity;

    /**
     * Called when a view has been clicked.
     */
    @Override
    public final void onClick(View view) {
        OldThemeUserInfoFragment fragment = this.activity;
        Objects.requireNonNull(fragment);
        // The confirm button hands off to ConfirmDialogClickListener. The cancel button only
        // dismisses the dialog, and tapping outside the dialog also cancels it.
        if (RoomState.Holder.INSTANCE.floatingShown) {
            String text = "\u67e5\u770b\u89c6\u9891\u5c06\u5207\u65ad\u76f4\u64ad\uff0c\u662f\u5426\u7ee7\u7eed";
            MessageDialog dialog = new MessageDialog(fragment.activity);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText(text);
            dialog.setPositiveButton(fragment.getResources().getString(R.string.btn_ok), new ConfirmDialogClickListener(fragment, dialog));
            dialog.setNegativeButton(fragment.getResources().getString(R.string.btn_cancel), new DialogDismissListener(dialog));
            dialog.show();
        } else {
            // With no floating window, the success path runs directly and no dialog is shown.
            new DirectVerifyVideoPlayCallback(fragment).onSuccess();
        }
    }

    public ShowVideoConfirmClickListener(OldThemeUserInfoFragment activity) {
        this.activity = activity;
    }
}
