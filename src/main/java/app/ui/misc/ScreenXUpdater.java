/*
 * Rebound spring listener that copies the spring's current value onto the item view's screen X on
 * every update.
 */
package app.ui.misc;

import com.melvania.velrerex.my.view.DraggableItemView;

public class ScreenXUpdater extends com.facebook.rebound.SimpleSpringListener {
  public final DraggableItemView itemView;

  public ScreenXUpdater(DraggableItemView itemView) {
    this.itemView = itemView;
  }

  @Override
  public void onSpringUpdate(com.facebook.rebound.Spring spring) {
    // The cast truncates toward zero, so a value of 12.7 becomes 12.
    int screenX = (int) spring.getCurrentValue();
    itemView.setScreenX(screenX);
  }
}
