/*
 * Button handler that dismisses whatever dialog the owner's manager holds in propDialog at click
 * time, not a fixed one.
 */
package app.avchat.gift;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final GiftResponseHandler owner;

    @Override
    public final void onClick(View view) {
        owner.manager.propDialog.dismiss();
    }

    public DialogDismissListener(GiftResponseHandler owner) {
        this.owner = owner;
    }
}
