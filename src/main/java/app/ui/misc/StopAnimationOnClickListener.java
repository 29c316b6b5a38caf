/*
 * On click, cancels the square view's current animator and sets the field to null; the behaviour
 * matches StopAnimationClickListener.
 */
package app.ui.misc;

import android.view.View;

import com.melvania.velrerex.my.view.DraggableSquareView;

public final class StopAnimationOnClickListener implements View.OnClickListener {
    public final DraggableSquareView squareView;

    @Override
    public final void onClick(View view) {
        DraggableSquareView square = this.squareView;
        // Requires a non-null animator when clicked.
        square.animator.cancel();
        square.animator = null;
    }

    public StopAnimationOnClickListener(DraggableSquareView squareView) {
        this.squareView = squareView;
    }
}
