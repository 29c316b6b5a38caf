/*
 * Starts recording when the view is clicked. It asks the fragment for its video call controller
 * and does nothing if the fragment has none.
 */
package app.dating.video;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final ChatPreBeautyFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseBelmeZoFragment datingPanelFragment = this.fragment;
        int defaultIndex = ChatPreBeautyFragment.defaultIndex;
        // Throws a NullPointerException here if the listener was built with a null fragment,
        // before any controller lookup.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(datingPanelFragment, "this$0");
        VideoCallController videoCallController = datingPanelFragment.getController();
        if (videoCallController != null) {
            videoCallController.startRecording();
        }
    }

    public ActionClickListener(ChatPreBeautyFragment chatPreBeautyFragment) {
        this.fragment = chatPreBeautyFragment;
    }
}
