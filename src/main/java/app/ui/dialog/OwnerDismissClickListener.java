package app.ui.dialog;

import android.view.View;

public final class OwnerDismissClickListener implements View.OnClickListener {
    public final VideoVerifyDialog.VerifyResponseHandler owner;

    public OwnerDismissClickListener(VideoVerifyDialog.VerifyResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Closes the verify dialog held by the response handler.
        this.owner.outer.dismiss();
    }
}
