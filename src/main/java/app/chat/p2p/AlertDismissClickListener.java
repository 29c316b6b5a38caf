/*
 * Closes the fragment's shared alert dialog when clicked. CallCheckResultHandler sets it as that
 * dialog's cancel button, and the dialog is looked up on the fragment at click time.
 */
package app.chat.p2p;

import android.view.View;

public final class AlertDismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // This assumes the fragment's dialog has already been created.
        fragment.alertDialog.dismiss();
    }

    public AlertDismissClickListener(P2PMessageFragment fragment) {
        this.fragment = fragment;
    }

    public final P2PMessageFragment fragment;
}
