package app.avchat.gift;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.beauty.prop.PropDialogFragment;

public class PropDialogLauncher {
    public PropDialogFragment propDialog;
    /** The activity of the view that shows the dialogs, while that view is attached. */
    public Activity activity;

    public final void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The view leaves its activity: a prop dialog still open is closed with it.
     */
    public final void detachActivity(Activity activity) {
        if (this.activity != activity) {
            return;
        }
        if (propDialog != null) {
            propDialog.dismiss();
            propDialog = null;
        }
        this.activity = null;
    }

    /**
     * Does nothing unless the view's context is a FragmentActivity.
     */
    public final void showPropDialog(boolean isOtherSelfType, View v) {
        FragmentActivity fragmentActivity = null;
        if (v.getContext() instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) v.getContext();
        }
        if (fragmentActivity != null) {
            // Closes any earlier prop dialog before showing a new one, so only the latest instance
            // stays on screen.
            if (propDialog != null) {
                propDialog.dismiss();
            }
            propDialog = PropDialogFragment.newInstance(isOtherSelfType);
            propDialog.show(fragmentActivity.getSupportFragmentManager(), "PropDialogFragment");
        }
    }
}
