/*
 * Runnable holding a BeautyView that, when run, makes the view's root layout and its self-preview
 * SurfaceView visible. Each is looked up only at run time and skipped when null, so a view that
 * lacks either is left unchanged.
 */
package app.beauty.ui;

import android.view.SurfaceView;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.rn.ui.beautyview.BeautyView;

/**
 * Posted by BeautyView 500 ms after it is built: shows the root and the self preview that the view
 * starts with hidden.
 */
public class BeautyViewSetupTask implements Runnable {

    private final BeautyView beautyView;

    public BeautyViewSetupTask(BeautyView beautyView) {
        this.beautyView = beautyView;
    }

    @Override
    public void run() {
        View root = beautyView.findViewById(R.id.beautyview_root);
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
        SurfaceView selfView = beautyView.getSelfView();
        if (selfView != null) {
            selfView.setVisibility(View.VISIBLE);
        }
    }
}
