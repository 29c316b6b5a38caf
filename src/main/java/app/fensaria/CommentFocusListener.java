/*
 * Refreshes the comment screen's send button whenever the edit field gains or loses focus, passing
 * the activity and its edit view to the activity's static updater; the focus flag is not read.
 */
package app.fensaria;

import android.view.View;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaCommentActivity;

public class CommentFocusListener implements View.OnFocusChangeListener {
    public final CCMFensaRiaCommentActivity activity;

    public CommentFocusListener(CCMFensaRiaCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CCMFensaRiaCommentActivity.updateSendButton(activity, activity.editView);
    }
}
