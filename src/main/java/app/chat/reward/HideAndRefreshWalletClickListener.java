/*
 * Two independent null-checked steps: a gift point view that is unset or a call host that is
 * absent is skipped, without stopping the other step. The hide comes first, so the layout is gone
 * before the wallet refresh starts.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Hides the gift point layout, then has the host refresh the wallet.
 */
public final class HideAndRefreshWalletClickListener implements View.OnClickListener {
    public final ChatMainFragment owner;

    @Override
    public final void onClick(View view) {
        ChatMainFragment chatMainFragment = this.owner;
        int defaultTab = ChatMainFragment.DEFAULT_TAB;
        // Throws for a listener built with a null fragment, before either step runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMainFragment, "this$0");
        View giftPointLayout = chatMainFragment.giftPointLayout;
        if (giftPointLayout != null) {
            // The layout is hidden even when no controller exists to refresh the wallet.
            giftPointLayout.setVisibility(View.GONE);
        }
        VideoCallController videoCallController = chatMainFragment.getCallHost();
        if (videoCallController != null) {
            videoCallController.refreshWallet();
        }
    }

    public HideAndRefreshWalletClickListener(ChatMainFragment chatMainFragment) {
        this.owner = chatMainFragment;
    }
}
