/*
 * Click handler for the hand tip that calls onFirstClick on the controller once. The shared
 * handled flag, also set by HandTipShowClickListener, turns later clicks into no-ops.
 */
package app.input.topic;

import android.view.View;

public final class HandTipCloseClickListener implements View.OnClickListener {
    public final TopicBarController handTipView;

    public HandTipCloseClickListener(TopicBarController handTipView) {
        this.handTipView = handTipView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopicBarController controller = this.handTipView;
        // only the first click is handled
        if (!controller.handled) {
            controller.handled = true;
            controller.onFirstClick();
        }
    }
}
