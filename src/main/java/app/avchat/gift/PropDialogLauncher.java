package app.avchat.gift;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.beauty.prop.PropDialogFragment;

public class PropDialogLauncher {
    public PropDialogFragment propDialog;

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
