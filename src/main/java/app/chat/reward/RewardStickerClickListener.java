/*
 * Click handler for the reward fragment that routes a tap to its call host's stopPreview.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Stops the preview on click; does nothing when no host controller is attached.
 */
public final class RewardStickerClickListener implements View.OnClickListener {
    /**
     * Reward fragment captured at construction; its call host is read on every click, not cached.
     */
    public final MainGirlRewardFragment owner;

    @Override
    public final void onClick(View view) {
        MainGirlRewardFragment mainGirlRewardFragment = this.owner;
        int noValue = MainGirlRewardFragment.NO_VALUE;
        // Fails fast if the owning fragment is null; the unused NO_VALUE read above has no effect.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainGirlRewardFragment, "this$0");
        // The host is fetched after the owner check. A controller set on the fragment after this
        // listener is built is still reached, and a null host skips stopPreview.
        VideoCallController videoCallController = mainGirlRewardFragment.getCallHost();
        if (videoCallController != null) {
            videoCallController.stopPreview();
        }
    }

    public RewardStickerClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }
}
