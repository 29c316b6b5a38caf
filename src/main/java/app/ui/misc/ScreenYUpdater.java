/*
 * Rebound spring listener that copies the spring's current value onto the item view's screen Y on
 * every update.
 */
package app.ui.misc;

import com.melvania.velrerex.my.view.DraggableItemView;

public class ScreenYUpdater extends com.facebook.rebound.SimpleSpringListener {
  public final DraggableItemView itemView;

  public ScreenYUpdater(DraggableItemView itemView) {
    this.itemView = itemView;
  }

  @Override
  public void onSpringUpdate(com.facebook.rebound.Spring spring) {
    // The cast truncates toward zero, so a value of -3.9 becomes -3.
    int screenY = (int) spring.getCurrentValue();
    itemView.setScreenY(screenY);
  }
}
