/*
 * Counterpart of HideOverlayClickListener: it shows the reward fragment's rewardCompleteLayout.
 * When that layout is not bound, the click is ignored.
 */
package app.chat.reward;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the reward-complete overlay visible again.
 */
public final class ShowOverlayClickListener implements View.OnClickListener {
    public final MainGirlRewardFragment owner;

    @Override
    public final void onClick(View view) {
        MainGirlRewardFragment mainGirlRewardFragment = this.owner;
        // Throws if constructed with a null fragment, so a bad owner fails on the first click.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainGirlRewardFragment, "this$0");
        ViewGroup viewGroup = mainGirlRewardFragment.rewardCompleteLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
    }

    public ShowOverlayClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }
}
