/*
 * Handles the cancel tap by closing the dialog first and then rejecting the promise with code
 * "cancel", so JS can tell a user cancel apart by that code.
 */
package app.rn.bridge;

import android.app.Dialog;
import android.view.View;

import com.facebook.react.bridge.Promise;

/**
 * Cancel button of the clear-cache dialog: closes the dialog and rejects the promise, so JS knows
 * nothing was cleared.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Promise promise;

    public DismissClickListener(Dialog dialog, Promise promise) {
        this.dialog = dialog;
        this.promise = promise;
    }

    @Override
    final public void onClick(View v) {
        dialog.dismiss();
        promise.reject("cancel", "cancelled", null);
    }
}
