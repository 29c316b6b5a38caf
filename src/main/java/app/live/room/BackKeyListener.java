/*
 * Dialog key listener that turns the back key on the room dialog into a call to the owning
 * fragment's presenter.exitRoom.
 */
package app.live.room;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final RoomMainDialogFragment fragment;

    public BackKeyListener(RoomMainDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Throws NullPointerException until the room page fragment has been created.
            Objects.requireNonNull(fragment.roomFragment);
            fragment.presenter.exitRoom();
            return true;
        }
        return false;
    }
}
