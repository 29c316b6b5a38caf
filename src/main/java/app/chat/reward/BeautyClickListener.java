/*
 * Each tap creates a new PropDialogFragment with false and shows it on the activity's fragment
 * manager, always under the same "PropDialogFragment" tag, so a second tap shows a second
 * instance.
 */
package app.chat.reward;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.beauty.prop.PropDialogFragment;

/**
 * Opens the beauty panel (the prop dialog on its beauty tab) over the host activity. Does nothing while the fragment is detached.
 */
public final class BeautyClickListener implements View.OnClickListener {
    public final ChatMainFragment owner;

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.owner.getActivity();
        if (activity != null) {
            PropDialogFragment.newInstance(false).show(activity.getSupportFragmentManager(), "PropDialogFragment");
        }
    }

    public BeautyClickListener(ChatMainFragment chatMainFragment) {
        this.owner = chatMainFragment;
    }
}
