package app.ui.misc;

import com.melvania.velrerex.my.view.DraggableItemView;

/**
 * Animation callback that moves the item vertically to each animated value.
 */
public class ScreenYUpdater extends e.o.q.b_2 {
  public final DraggableItemView itemView;

  public ScreenYUpdater(DraggableItemView itemView) {
    this.itemView = itemView;
  }

  @Override
  public void b(e.o.q.c_2 valueAnimator) {
    // Drops the fraction of the animated value to get whole pixels.
    int screenY = (int) valueAnimator.e_4.a;
    itemView.setScreenY(screenY);
  }
}
