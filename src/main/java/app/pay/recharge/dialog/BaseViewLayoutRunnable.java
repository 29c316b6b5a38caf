package app.pay.recharge.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.melvania.velrerex.biz.dratatec.views.BaseView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forces an exact measure and layout pass at the view's current size and position.
 */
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
        // 1073741824 is MeasureSpec.EXACTLY, which pins the view to its present width and height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
