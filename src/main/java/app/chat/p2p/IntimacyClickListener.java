/*
 * Click handler that asks its fragment to load intimacy with the flag true; a tap made before
 * ChatHelper.photoList is set is dropped, not retried later.
 */
package app.chat.p2p;

import android.view.View;

import app.chat.model.ChatHelper;

public final class IntimacyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Intimacy is loaded only once the shared photos are present.
        if (ChatHelper.photoList != null)
            owner.loadIntimacy(true);
    }

    public IntimacyClickListener(P2PMessageFragment owner) {
        this.owner = owner;
    }

    public final P2PMessageFragment owner;
}
