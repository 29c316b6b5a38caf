/*
 * A click listener that dismisses a ForbiddenDialog. When the top activity on ActivityStack is a
 * P2PMessageActivity or CCMEasyChatActivity, it also finishes that activity. Any other top
 * activity, or an empty stack, is left open.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;

import app.res.ids.ActivityStack;

import com.melvania.velrerex.biz.easy.CCMEasyChatActivity;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;

public final class DismissAndFinishClickListener implements View.OnClickListener {
    public final ForbiddenDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        Activity top = ActivityStack.getInstance().top();
        if ((top instanceof P2PMessageActivity) || (top instanceof CCMEasyChatActivity)) {
            top.finish();
        }
    }

    public DismissAndFinishClickListener(ForbiddenDialog dialog) {
        this.dialog = dialog;
    }
}
