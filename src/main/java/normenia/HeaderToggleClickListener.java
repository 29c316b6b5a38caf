/*
 * Click handler that toggles the camera-off state on a DatingMatchFragment. It hides the tips
 * view, flips cameraStatus, switches closeCameraStatusView between visible and gone, and then
 * refreshes the camera icon.
 */
package normenia;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderToggleClickListener implements View.OnClickListener {
    public final DatingMatchFragment owner;

    public HeaderToggleClickListener(DatingMatchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        DatingMatchFragment fragment = this.owner;
        int i = DatingMatchFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.tipsView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        Boolean bool = fragment.cameraStatus;
        // A null status counts as false, so the first click gives true and the next gives false.
        fragment.cameraStatus = !(bool == null ? false : bool.booleanValue());
        View closeCameraView = fragment.closeCameraStatusView;
        if (closeCameraView != null) {
            // A visible view becomes hidden, any other state becomes
            // visible.
            boolean isShowSmall = closeCameraView.getVisibility() != View.VISIBLE;
            closeCameraView.setVisibility(isShowSmall ? View.VISIBLE : View.GONE);
        }
        // The icon refresh runs last, after the flag and both views have changed.
        fragment.updateCameraIcon();
    }
}
