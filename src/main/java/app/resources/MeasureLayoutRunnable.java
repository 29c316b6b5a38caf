/*
 * Runnable that makes the held view measure itself again at its current width and height, then lay
 * itself out at its current bounds. Measuring comes first so that the layout pass uses the new
 * measurements.
 */
package app.resources;

import android.view.View;
import android.widget.RelativeLayout;

import com.syveno.AbstractMotionLivenessView;

public final class MeasureLayoutRunnable implements Runnable {
  public final AbstractMotionLivenessView view;

  public MeasureLayoutRunnable(AbstractMotionLivenessView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    RelativeLayout abstractMotionLivenessView = this.view;
    abstractMotionLivenessView.measure(View.MeasureSpec.makeMeasureSpec(abstractMotionLivenessView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(abstractMotionLivenessView.getHeight(), 1073741824));
    abstractMotionLivenessView.layout(abstractMotionLivenessView.getLeft(), abstractMotionLivenessView.getTop(), abstractMotionLivenessView.getRight(), abstractMotionLivenessView.getBottom());
  }
}
