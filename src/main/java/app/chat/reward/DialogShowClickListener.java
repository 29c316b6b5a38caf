/*
 * On click, shows the retain dialog that the owning reward fragment holds in its taskCallback
 * field. If no dialog is set, the click does nothing.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.RetainDialog;

public final class DialogShowClickListener implements View.OnClickListener {
    public final MainGirlRewardFragment owner;

    @Override
    public final void onClick(View view) {
        MainGirlRewardFragment mainGirlRewardFragment = this.owner;
        int noValue = MainGirlRewardFragment.NO_VALUE;
        // Throws if the listener was built with a null fragment.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainGirlRewardFragment, "this$0");
        RetainDialog retainDialog = mainGirlRewardFragment.taskCallback;
        if (retainDialog != null) {
            retainDialog.show();
        }
    }

    public DialogShowClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }
}
