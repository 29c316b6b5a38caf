/*
 * Click handler that closes the dialog of the activity held by a SetPasswordCallback, reached
 * through that holder instead of a direct reference.
 */
package app.ui.profile;

import android.view.View;

public final class NestedDismissListener implements View.OnClickListener {
    public final SetPasswordCallback holder;

    public NestedDismissListener(SetPasswordCallback holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.activity.dialog.dismiss();
    }
}
