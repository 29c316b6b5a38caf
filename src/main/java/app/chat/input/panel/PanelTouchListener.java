/*
 * On a finger-down touch, switches the panel to text input through showTextInput(true). Later
 * touch events do nothing here.
 */
package app.chat.input.panel;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class PanelTouchListener implements View.OnTouchListener {
    public final InputPanel panel;


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        InputPanel inputPanel = this.panel;
        Objects.requireNonNull(inputPanel);

        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            inputPanel.showTextInput(true);
        }

        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }

    public PanelTouchListener(InputPanel inputPanel) {
        this.panel = inputPanel;
    }
}
