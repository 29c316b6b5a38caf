/*
 * Click handler for the reward fragment that asks its current call host to swap cameras.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Switches between the front and back camera through the host controller; ignored when no
 * controller is attached.
 */
public final class RewardReverseClickListener implements View.OnClickListener {
    public final MainGirlRewardFragment owner;

    @Override
    public final void onClick(View view) {
        // The host is read fresh on each click, so the listener keeps working without being
        // rebuilt when the fragment's controller changes.
        VideoCallController videoCallController = this.owner.getCallHost();
        if (videoCallController != null) {
            videoCallController.switchCamera();
        }
    }

    public RewardReverseClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }
}
