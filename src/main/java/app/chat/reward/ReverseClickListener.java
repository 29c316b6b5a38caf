/*
 * Click handler for a chat fragment that asks its current call host to swap cameras.
 */
package app.chat.reward;

import android.view.View;

import app.dating.video.VideoCallController;

/**
 * Switches between the front and back camera through the host controller; ignored when no controller is attached.
 */
public final class ReverseClickListener implements View.OnClickListener {
    public final ChatMainFragment owner;

    @Override
    public final void onClick(View view) {
        // The host is read fresh on each click, so the listener never has to be rebuilt when the
        // fragment's controller changes.
        VideoCallController videoCallController = this.owner.getCallHost();
        if (videoCallController != null) {
            videoCallController.switchCamera();
        }
    }

    public ReverseClickListener(ChatMainFragment chatMainFragment) {
        this.owner = chatMainFragment;
    }
}
