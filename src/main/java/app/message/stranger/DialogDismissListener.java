/*
 * Click handler that only dismisses the MessageDialog it was built with; the clear-list dialog
 * uses it as its cancel button.
 */
package app.message.stranger;

import android.view.View;

import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;

import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override public final void onClick(View it) {
        BaseDialog dialog = this.dialog;
        int defaultCounter = CCMIMStrangerActivity.defaultCounter;
        dialog.dismiss();
    }

    public DialogDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
