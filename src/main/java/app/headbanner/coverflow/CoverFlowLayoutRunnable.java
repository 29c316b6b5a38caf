package app.headbanner.coverflow;

import com.melvania.velrerex.rn.ui.headbanner.CoverFlowView;

/**
 * Calls requestLayout on a CoverFlowView when run, so a layout request can be handed over as a
 * Runnable.
 */
public class CoverFlowLayoutRunnable implements Runnable {
    public final CoverFlowView view;

    public CoverFlowLayoutRunnable(CoverFlowView coverFlowView) {
        this.view = coverFlowView;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.requestLayout();
    }
}
