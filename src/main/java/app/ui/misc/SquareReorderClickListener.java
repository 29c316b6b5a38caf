/*
 * On click, shifts the square view's items from slots 1 through index down by one slot, gives the
 * item view the index as its status, then clears drag state and stops the animator.
 */
package app.ui.misc;

import android.view.View;

import com.melvania.velrerex.my.view.DraggableItemView;
import com.melvania.velrerex.my.view.DraggableSquareView;

public class SquareReorderClickListener implements View.OnClickListener {
  public final DraggableSquareView squareView;
  public final int index;
  public final DraggableItemView itemView;

  public SquareReorderClickListener(DraggableSquareView squareView, int index, DraggableItemView itemView) {
    this.squareView = squareView;
    this.index = index;
    this.itemView = itemView;
  }

  @Override
  public void onClick(View view) {
    synchronized (this) {
      // For index 3 the calls run moveItem(1,0), (2,1), (3,2); index 0 moves nothing.
      for (int i = 1; i <= index; i++) {
        squareView.moveItem(i, i - 1);
      }
      itemView.setStatus(index);
      if (itemView != null) {
        itemView.refresh();
      }
    }
    squareView.dragItems.clear();
    squareView.dragPositions.clear();
    // The animator is expected to be non-null here; it is cancelled and then cleared.
    squareView.animator.cancel();
    squareView.animator = null;
  }
}
