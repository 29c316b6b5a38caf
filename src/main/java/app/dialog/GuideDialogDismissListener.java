package app.dialog;

// Lambda adapter for dismissing GuideBoyDialog on button click.
public final class GuideDialogDismissListener implements android.view.View.OnClickListener {
    public final GuideBoyDialog dialog;

    /**
     * Closes the guide dialog; the dialog cannot be cancelled any other way.
     */
    public GuideDialogDismissListener(GuideBoyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
