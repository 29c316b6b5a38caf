/*
 * Click handler that shows the prop dialog from a chat fragment's host activity. It adds the
 * dialog to the activity's support fragment manager.
 */
package app.chat.reward;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.beauty.prop.PropDialogFragment;

/**
 * Opens the prop (sticker) dialog over the host activity. Does nothing while the fragment is detached.
 */
public final class PropNavigator implements View.OnClickListener {
    public final ChatMainFragment owner;

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.owner.getActivity();
        if (activity != null) {
            // Each click builds and shows a new dialog instance, created with true and tagged
            // "PropDialogFragment".
            PropDialogFragment.newInstance(true).show(activity.getSupportFragmentManager(), "PropDialogFragment");
        }
    }

    public PropNavigator(ChatMainFragment chatMainFragment) {
        this.owner = chatMainFragment;
    }
}
