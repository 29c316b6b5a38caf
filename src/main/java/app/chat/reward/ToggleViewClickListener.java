/*
 * On click, shows or hides the reward tips layout according to the fragment's hasShownReward flag.
 * The tips are visible until a reward has been shown, then gone. The click never changes the flag,
 * so repeated clicks give the same result until the fragment updates it.
 */
package app.chat.reward;

import android.view.View;

public final class ToggleViewClickListener implements View.OnClickListener {
    public final MainGirlRewardFragment owner;

    @Override
    public final void onClick(View view) {
        MainGirlRewardFragment mainGirlRewardFragment = this.owner;
        int noValue = MainGirlRewardFragment.NO_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainGirlRewardFragment, "this$0");
        // Example: with hasShownReward false the tips become VISIBLE, and once it is true they
        // become GONE.
        if (!mainGirlRewardFragment.hasShownReward) {
            View tipsLayout = mainGirlRewardFragment.rewardTipsLayout;
            if (tipsLayout != null) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            View tipsLayout = mainGirlRewardFragment.rewardTipsLayout;
            if (tipsLayout != null) {
                // GONE: the tips then take no layout space.
                tipsLayout.setVisibility(View.GONE);
            }
        }
    }

    public ToggleViewClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }
}
