/*
 * Button handler used by checkPhoneInput; on click it closes whatever dialog the fragment's
 * loadingDialog field then holds.
 */
package app.login.phone;

import android.view.View;

public final class DialogDismissClickListenerAlt implements View.OnClickListener {
    public final VerifyCodeLoginFragment owner;
    @Override
    public final void onClick(View view){
        owner.loadingDialog.dismiss();
    }

    public DialogDismissClickListenerAlt(VerifyCodeLoginFragment owner) {
        this.owner = owner;
    }
}
