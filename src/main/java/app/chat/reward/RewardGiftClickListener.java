/*
 * Click handler for the reward fragment that asks its call host to refresh the wallet, once per
 * tap.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Has the host refresh the wallet on click; ignored when no controller is attached.
 */
public final class RewardGiftClickListener implements View.OnClickListener {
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
        // The host is fetched after the owner check, so a null owner fails in
        // checkNotNullParameter before this call; a controller set later is still seen.
        VideoCallController videoCallController = mainGirlRewardFragment.getCallHost();
        if (videoCallController != null) {
            videoCallController.refreshWallet();
        }
    }

    public RewardGiftClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }
}
