/*
 * On click, sets the call's mute state through the chat fragment's call host, choosing the value
 * from the reward view model's cameraOn LiveData. If there is no host, nothing happens. Any other
 * missing link (view model, LiveData or value) falls back to false.
 */
package app.chat.reward;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.dating.video.VideoCallController;
import app.pay.recharge.dialog.BelmeZoViewModel;

public final class MicToggleClickListener implements View.OnClickListener {
    public final ChatMainFragment owner;

    @Override
    public final void onClick(View view) {
        ChatMainFragment chatMainFragment = this.owner;
        int defaultTab = ChatMainFragment.DEFAULT_TAB;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatMainFragment, "this$0");
        VideoCallController videoCallController = chatMainFragment.getCallHost();
        if (videoCallController != null) {
            BelmeZoViewModel viewModel = chatMainFragment.getRewardViewModel();
            Boolean cameraOn = null;
            if (viewModel != null) {
                LiveData<Boolean> liveData = viewModel.cameraOn;
                Boolean value = liveData == null ? null : liveData.getValue();
                if (value != null) {
                    cameraOn = value;
                }
            }
            // No view model, no LiveData or no emitted value yet all end here as false.
            if (cameraOn == null) {
                cameraOn = Boolean.FALSE;
            }
            // Example: cameraOn true gives setMuted(false), while false or unknown gives
            // setMuted(true).
            videoCallController.setMuted(!cameraOn);
        }
    }

    public MicToggleClickListener(ChatMainFragment chatMainFragment) {
        this.owner = chatMainFragment;
    }
}
