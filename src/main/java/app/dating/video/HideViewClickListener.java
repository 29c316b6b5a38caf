/*
 * Hides the chat fragment's reward layout when clicked, and does nothing if that layout is null. A
 * null fragment makes the click throw a NullPointerException.
 */
package app.dating.video;

import android.view.View;
import android.view.ViewGroup;
import app.chat.reward.ChatMainFragment;

public final class HideViewClickListener implements View.OnClickListener {

    public final ChatMainFragment fragment;

    @Override
    public final void onClick(View view) {
        ChatMainFragment chatMainFragment = this.fragment;
        // Reading this static field only forces ChatMainFragment's class initialization. The value
        // itself is not used.
        int defaultIndex = ChatMainFragment.DEFAULT_TAB;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMainFragment, "this$0");
        ViewGroup viewGroup = chatMainFragment.rewardComLayout;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    public HideViewClickListener(ChatMainFragment chatMainFragment) {
        this.fragment = chatMainFragment;
    }
}
