/*
 * Supplies the two SurfaceViews of a video call, one for the other party and one for the local
 * user.
 */
package app.pay.recharge.dialog;

import android.view.SurfaceView;

public interface VideoViewProvider {
    SurfaceView getOtherView();

    SurfaceView getSelfView();
}
