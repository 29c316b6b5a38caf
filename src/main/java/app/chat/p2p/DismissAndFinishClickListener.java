/*
 * Closes the given dialog, then posts a FinishActivityTask for the fragment with a 300 ms delay on
 * the clicking thread's looper. The dialog and the fragment are passed in separately.
 */
package app.chat.p2p;

import android.os.Handler;
import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DismissAndFinishClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        // The 300 ms delay lets the dismiss run before the follow-up action.
        new Handler().postDelayed(new FinishActivityTask(this.fragment), 300L);
    }

    public DismissAndFinishClickListener(P2PMessageFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final P2PMessageFragment fragment;
    public final MessageDialog dialog;
}
