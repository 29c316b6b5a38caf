/*
 * Click listener that dismisses the fragment's upgradeDialog; the dialog is read from the fragment
 * at click time.
 */
package app.chat.p2p;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final P2PMessageFragment holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.upgradeDialog.dismiss();
    }

    public DismissClickListener(P2PMessageFragment chatMenuHolder) {
        this.holder = chatMenuHolder;
    }
}
