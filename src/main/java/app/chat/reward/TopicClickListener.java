/*
 * Click handler for a chat fragment that routes a tap to its call host's showTopicDialog.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Opens the host's topic dialog on click; ignored when no controller is attached.
 */
public final class TopicClickListener implements View.OnClickListener {
    /**
     * Chat fragment captured at construction; its call host is read on every click.
     */
    public final ChatMainFragment owner;

    @Override
    public final void onClick(View view) {
        ChatMainFragment chatMainFragment = this.owner;
        int defaultTab = ChatMainFragment.DEFAULT_TAB;
        // Checks the captured fragment is non-null before host is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMainFragment, "this$0");
        // The host is looked up on every click, so a controller set on the fragment after this
        // listener is built is still reached.
        VideoCallController videoCallController = chatMainFragment.getCallHost();
        if (videoCallController != null) {
            videoCallController.showTopicDialog();
        }
    }

    public TopicClickListener(ChatMainFragment chatMainFragment) {
        this.owner = chatMainFragment;
    }
}
