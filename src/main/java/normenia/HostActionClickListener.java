/*
 * Click handler that asks the fragment's call host to start recording; the click does nothing when
 * the fragment has no host.
 */
package normenia;

import android.view.View;

import app.dating.video.BaseBelmeZoFragment;
import app.dating.video.VideoCallController;

import kotlin.jvm.internal.Intrinsics;

public final class HostActionClickListener implements View.OnClickListener {
    public final PrewBeautyFragment owner;

    public HostActionClickListener(PrewBeautyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A PrewBeautyFragment is used through its BaseBelmeZoFragment type, which supplies
        // getCallHost.
        BaseBelmeZoFragment fragment = this.owner;
        int i = PrewBeautyFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        VideoCallController host = fragment.getCallHost();
        if (host != null) {
            host.startRecording();
        }
    }
}
