/*
 * Click handler for the reward fragment that routes a tap to the call host's startRecording.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Starts recording through the host controller; ignored when no controller is attached.
 */
public final class RewardBeautyClickListener implements View.OnClickListener {
    /**
     * Reward fragment captured at construction; its call host is read on every click.
     */
    public final MainGirlRewardFragment owner;

    @Override
    public final void onClick(View view) {
        MainGirlRewardFragment mainGirlRewardFragment = this.owner;
        int noValue = MainGirlRewardFragment.NO_VALUE;
        // Checks the captured fragment is non-null before its host field is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainGirlRewardFragment, "this$0");
        // The host is fetched only after the null check on the fragment passes, so a null owner
        // fails in checkNotNullParameter before getCallHost is reached.
        VideoCallController videoCallController = mainGirlRewardFragment.getCallHost();
        if (videoCallController != null) {
            videoCallController.startRecording();
        }
    }

    public RewardBeautyClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }
}
