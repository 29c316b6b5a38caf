/*
 * Waits 200 ms on its own thread and then sends an empty message to the square view's handler,
 * which does the deferred work.
 */
package app.ui.misc;

import com.melvania.velrerex.my.view.DraggableSquareView;

public class DelayedRefreshThread extends Thread {
  public final DraggableSquareView squareView;

  public DelayedRefreshThread(DraggableSquareView squareView) {
    this.squareView = squareView;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(200L);
    } catch (InterruptedException e) {
    }
    squareView.handler.obtainMessage().sendToTarget();
  }
}
