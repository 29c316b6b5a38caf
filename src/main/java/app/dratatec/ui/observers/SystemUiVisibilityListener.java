/*
 * Keeps the call activity immersive. Whenever system UI visibility changes with the fullscreen
 * flag cleared, it reapplies ImmersionBar with transparent bars and a hidden navigation bar.
 */
package app.dratatec.ui.observers;

import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;

import java.util.Objects;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseTrtcBelmeZoActivity activity;

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        BaseTrtcBelmeZoActivity datingActivity = this.activity;
        // Throws if the listener was constructed with a null activity.
        Objects.requireNonNull(datingActivity);
        // System bars came back: hide the navigation bar again
        if ((visibility & 4) == 0) {
            ImmersionBar.with(datingActivity).transparentBar().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        }
    }

    public SystemUiVisibilityListener(BaseTrtcBelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }
}
