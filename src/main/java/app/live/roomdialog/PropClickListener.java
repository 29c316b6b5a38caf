/*
 * Opens the prop panel from the room menu. When the fragment's activity is still referenced and is
 * a FragmentActivity, it dismisses any open PropDialogFragment, creates a new one with TRUE, and
 * shows it through the support fragment manager. The menu popup is closed in every case.
 */
package app.live.roomdialog;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.beauty.prop.PropDialogFragment;
import app.live.room.RoomFragment;
import app.live.room.RoomFragment.ClickHolder;

/**
 * 菜单中打开道具面板的点击监听
 */
public final class PropClickListener implements View.OnClickListener {
    public final RoomMenuPopup host;

    public PropClickListener(RoomMenuPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ClickHolder menuTarget = (ClickHolder) host.menuTarget;
        RoomFragment roomFragment = menuTarget.roomFragment;
        // activityRef is a weak reference, so get returns null once the activity has been
        // collected, and then no panel opens.
        Activity activity = roomFragment.activityRef.get();
        if (activity != null) {
            if (activity instanceof FragmentActivity) {
                // Dismissing the previous instance first leaves propDialog pointing only at the
                // dialog being shown.
                if (roomFragment.propDialog != null) {
                    roomFragment.propDialog.dismiss();
                }
                roomFragment.propDialog = PropDialogFragment.newInstance(Boolean.TRUE);
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                roomFragment.propDialog.show(fm, "PropDialogFragment");
            }
        }
        // The menu is dismissed last, whether the dialog was shown or skipped.
        menuTarget.roomFragment.menuPopup.dismiss();
    }
}
