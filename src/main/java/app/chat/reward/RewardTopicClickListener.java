/*
 * Click handler for the reward fragment that routes a tap to its call host's showTopicDialog.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Opens the host's topic dialog on click; a missing controller makes the click a no-op.
 */
public final class RewardTopicClickListener implements View.OnClickListener {
    /**
     * Reward fragment captured at construction; its call host is read on every click, not cached.
     */
    public final MainGirlRewardFragment owner;

    @Override
    public final void onClick(View view) {
        MainGirlRewardFragment mainGirlRewardFragment = this.owner;
        int noValue = MainGirlRewardFragment.NO_VALUE;
        // Checks the captured fragment is non-null before its host field is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainGirlRewardFragment, "this$0");
        // The host is fetched after the owner check. A null owner fails in checkNotNullParameter
        // first, and a controller set later is still seen.
        VideoCallController videoCallController = mainGirlRewardFragment.getCallHost();
        if (videoCallController != null) {
            videoCallController.showTopicDialog();
        }
    }

    public RewardTopicClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }
}
