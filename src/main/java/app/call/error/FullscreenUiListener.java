/*
 * Listener that keeps a call activity immersive: whenever the system reports the status bar
 * visible again, it reapplies a transparent bar style with the navigation bar hidden, so the user
 * only briefly sees the system bars.
 */
package app.call.error;

import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final AVRTCCallActivity activity;

    public FullscreenUiListener(AVRTCCallActivity activity) {
        this.activity = activity;
    }

    public final void onSystemUiVisibilityChange(int visibility) {
        AVRTCCallActivity activity = this.activity;
        int defaultIndex = AVRTCCallActivity.DEFAULT_INDEX;
        // Throws if the activity reference is null, before any bar call is made.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // System bars came back: hide the navigation bar again
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            ImmersionBar.with(activity).transparentBar().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        }
    }
}
