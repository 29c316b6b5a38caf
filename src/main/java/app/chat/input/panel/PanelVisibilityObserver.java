/*
 * Observer that hides the panel's "more" red dot when the observed value is Boolean.FALSE.
 */
package app.chat.input.panel;

import android.view.View;

public class PanelVisibilityObserver implements androidx.lifecycle.Observer {
    public final InputPanel panel;

    public PanelVisibilityObserver(InputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChanged(Object value) {
        // A true or null value leaves the dot unchanged.
        if((Boolean)value == Boolean.FALSE) {
            panel.moreRedDot.setVisibility(View.GONE);
        }
    }
}
