/*
 * On click, hides the reward fragment's rewardCompleteLayout overlay. ShowOverlayClickListener
 * sets the same layout back to VISIBLE, so the two listeners together toggle it.
 */
package app.chat.reward;

import android.view.View;
import android.view.ViewGroup;

public final class HideOverlayClickListener implements View.OnClickListener {
    public final MainGirlRewardFragment owner;

    @Override
    public final void onClick(View view) {
        MainGirlRewardFragment mainGirlRewardFragment = this.owner;
        int noValue = MainGirlRewardFragment.NO_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainGirlRewardFragment, "this$0");
        ViewGroup viewGroup = mainGirlRewardFragment.rewardCompleteLayout;
        // Null while the layout is not bound, and the click is then ignored.
        if (viewGroup != null) {
            // GONE, so the overlay takes no layout space while hidden.
            viewGroup.setVisibility(View.GONE);
        }
    }

    public HideOverlayClickListener(MainGirlRewardFragment mainGirlRewardFragment) {
        this.owner = mainGirlRewardFragment;
    }
}
