/*
 * Button handler that dismisses the dialog stored in the verify-code fragment's loadingDialog
 * field at the moment of the click.
 */
package app.login.phone;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final VerifyCodeLoginFragment owner;
    @Override
    public final void onClick(View view){
        owner.loadingDialog.dismiss();
    }

    public DialogDismissClickListener(VerifyCodeLoginFragment owner) {
        this.owner = owner;
    }
}
