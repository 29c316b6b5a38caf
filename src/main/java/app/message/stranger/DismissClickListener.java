/*
 * Click handler that closes the stranger activity's messageDialog, which it reads from the
 * activity at click time instead of capturing it when the listener is built.
 */
package app.message.stranger;

import android.view.View;

import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final CCMIMStrangerActivity activity;

    @Override public final void onClick(View it) {
        activity.messageDialog.dismiss();
    }

    public DismissClickListener(CCMIMStrangerActivity activity) {
        this.activity = activity;
    }
}
