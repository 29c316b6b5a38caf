/*
 * Forces a BaseView to measure and lay itself out again at its current size and position, packaged
 * as a Runnable that can be run later.
 */
package app.pay.recharge.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.melvania.velrerex.biz.dratatec.views.BaseView;

import kotlin.jvm.internal.Intrinsics;

public final class BaseViewLayoutRunnable implements Runnable {
    public final BaseView owner;

    public BaseViewLayoutRunnable(BaseView baseView) {
        this.owner = baseView;
    }

    @Override
    public final void run() {
        FrameLayout view = this.owner;
        int flag = BaseView.Companion.getDEFAULT_FLAG();
        Intrinsics.checkNotNullParameter(view, "this$0");
        int width = view.getWidth();
        int height = view.getHeight();
        // EXACTLY pins the view to its present width and height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Layout reuses the view's current left, top, right and bottom, so its bounds stay as they
        // were while its children are laid out again.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
