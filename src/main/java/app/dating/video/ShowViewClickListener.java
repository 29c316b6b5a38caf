/*
 * Shows the chat fragment's reward layout when clicked, skipping a null layout. It is the
 * counterpart of HideViewClickListener.
 */
package app.dating.video;

import android.view.View;
import android.view.ViewGroup;
import app.chat.reward.ChatMainFragment;

public final class ShowViewClickListener implements View.OnClickListener {

    public final ChatMainFragment fragment;

    @Override
    public final void onClick(View view) {
        ChatMainFragment chatMainFragment = this.fragment;
        // A null fragment throws a NullPointerException here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMainFragment, "this$0");
        ViewGroup viewGroup = chatMainFragment.rewardComLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
    }

    public ShowViewClickListener(ChatMainFragment chatMainFragment) {
        this.fragment = chatMainFragment;
    }
}
