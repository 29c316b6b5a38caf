/*
 * The owner fragment is held strongly and read at tap time. getCallHost() may give null when no
 * call controller is attached, and then the tap has no effect.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Hangs up through the host controller; ignored when no controller is attached.
 */
public final class HangupClickListener implements View.OnClickListener {
    public final ChatMainFragment owner;

    @Override
    public final void onClick(View view) {
        ChatMainFragment chatMainFragment = this.owner;
        int defaultTab = ChatMainFragment.DEFAULT_TAB;
        // Throws for a listener built with a null fragment, before the host is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMainFragment, "this$0");
        VideoCallController videoCallController = chatMainFragment.getCallHost();
        if (videoCallController != null) {
            // Exit code 2 and the flags are passed unchanged; their meaning belongs to the controller.
            videoCallController.hangUp(2, true, false);
        }
    }

    public HangupClickListener(ChatMainFragment chatMainFragment) {
        this.owner = chatMainFragment;
    }
}
