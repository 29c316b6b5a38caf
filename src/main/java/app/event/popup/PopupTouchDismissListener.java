/*
 * Touch listener for the recent-contacts long-click popup that dismisses it when a finger is
 * lifted above the top of the popup's container view or below the popup's height. It returns true
 * for every event, so touches on the view are always consumed.
 */
package app.event.popup;

import android.view.MotionEvent;
import android.view.View;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;

public final class PopupTouchDismissListener implements View.OnTouchListener {

    public final RecentConstactsItemLongClickPopuWindow popup;

    public final View anchor;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int top = anchor.findViewById(R.id.popu_long_click_container).getTop();
        // Dismiss when the touch is released outside the popup's content area
        if ((int) event.getY() < top || (int) event.getY() > popup.getHeight()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                popup.dismiss();
            }
        }
        return true;
    }

    public PopupTouchDismissListener(RecentConstactsItemLongClickPopuWindow popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

}
