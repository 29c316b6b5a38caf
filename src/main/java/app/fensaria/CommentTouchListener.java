/*
 * Touch listener for the comment screen. On a touch-down it shows the activity's edit view and
 * schedules the activity's keyboard runnable on its handler 300 ms later.
 */
package app.fensaria;

import android.view.MotionEvent;
import android.view.View;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaCommentActivity;

import java.util.Objects;

public final class CommentTouchListener implements View.OnTouchListener {
    public final CCMFensaRiaCommentActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CCMFensaRiaCommentActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Runs once per touch, not on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.editView.setVisibility(View.VISIBLE);
            activity.handler.postDelayed(activity.showKeyboardRunnable, 300L);
        }

        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }

    public CommentTouchListener(CCMFensaRiaCommentActivity activity) {
        super();
        this.activity = activity;
    }
}
