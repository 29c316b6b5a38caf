/*
 * Shows or hides the reward tips view based on the fragment's tipsShown flag: it shows the view
 * while the flag is false and hides it while it is true. The listener never changes tipsShown
 * itself, so repeated clicks keep doing the same thing until other code flips the flag.
 */
package app.dating.video;

import android.view.View;
import app.chat.reward.ChatMainFragment;

public final class ToggleViewClickListener implements View.OnClickListener {

    public final ChatMainFragment fragment;

    @Override
    public final void onClick(View view) {
        ChatMainFragment chatMainFragment = this.fragment;
        int defaultIndex = ChatMainFragment.DEFAULT_TAB;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMainFragment, "this$0");
        // When tipsShown is false, the view is made visible and the method returns, so the hide
        // branch below is skipped.
        if (!chatMainFragment.tipsShown) {
            View tipsView = chatMainFragment.rewardTipsView;
            if (tipsView != null) {
                tipsView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Reached only when tipsShown is true. A null tips view is skipped.
        View tipsView = chatMainFragment.rewardTipsView;
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }

    public ToggleViewClickListener(ChatMainFragment chatMainFragment) {
        this.fragment = chatMainFragment;
    }
}
