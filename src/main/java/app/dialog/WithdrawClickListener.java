package app.dialog;

import com.melvania.velrerex.rn.ApiModule;

// Lambda adapter for the withdraw button: dismisses the dialog and starts the withdrawal.
public final class WithdrawClickListener implements android.view.View.OnClickListener {
    public final WithdrawConfirmDialog dialog;
    public final WithdrawConfirmDialog.WithdrawCallback callback;

    public WithdrawClickListener(WithdrawConfirmDialog dialog, WithdrawConfirmDialog.WithdrawCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Dismissal comes first, so the dialog closes even if starting the withdrawal throws.
        dialog.dismiss();
        ((ApiModule.WithdrawCallbackImpl) callback).module.goWithDraw();
    }
}
