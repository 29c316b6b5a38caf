package app.dialog;

// Lambda adapter for dismissing VideoReplaceDialog on button press.
public final class VideoReplaceDismissListener implements android.view.View.OnClickListener {
    public final VideoReplaceDialog dialog;

    /**
     * Keeps the dialog so its dismiss button can close it.
     */
    public VideoReplaceDismissListener(VideoReplaceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
