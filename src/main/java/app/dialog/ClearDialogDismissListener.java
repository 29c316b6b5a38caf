/*
 * Holds the ClearChatDialog that its constructor hands in and calls dismiss on each click; it
 * keeps no other state.
 */
package app.dialog;

// Lambda adapter for dismissing ClearChatDialog on close.
public final class ClearDialogDismissListener implements android.view.View.OnClickListener {
    public final ClearChatDialog dialog;

    public ClearDialogDismissListener(ClearChatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
