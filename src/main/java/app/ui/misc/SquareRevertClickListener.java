/*
 * On click, shifts the square view's items from slots index-1 down to 0 up by one slot, sets the
 * stored status on the item view and refreshes it, then clears drag state and stops the animator.
 */
package app.ui.misc;

import android.view.View;

import com.melvania.velrerex.my.view.DraggableItemView;
import com.melvania.velrerex.my.view.DraggableSquareView;

public final class SquareRevertClickListener implements View.OnClickListener {
    public final DraggableSquareView squareView;
    public final int index;
    public final DraggableItemView itemView;
    public final int status;

    @Override
    public final void onClick(View view) {
        DraggableSquareView square = this.squareView;
        int position = this.index;
        DraggableItemView item = this.itemView;
        int newStatus = this.status;
        // Moving from the highest slot downward frees each target before it is filled; for index 3
        // the calls are moveItem(2,3), (1,2), (0,1).
        while (--position >= 0) {
            square.moveItem(position, position + 1);
        }
        item.setStatus(newStatus);
        item.refresh();
        square.dragItems.clear();
        square.dragPositions.clear();
        // Assumes a current animator; it is cancelled and then set to null.
        square.animator.cancel();
        square.animator = null;
    }

    public SquareRevertClickListener(DraggableSquareView squareView, int index, DraggableItemView itemView, int status) {
        this.squareView = squareView;
        this.index = index;
        this.itemView = itemView;
        this.status = status;
    }
}
