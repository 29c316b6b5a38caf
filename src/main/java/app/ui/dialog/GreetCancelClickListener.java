/*
 * Click handler that dismisses the DownloadDialog it was built with and does nothing else.
 */
package app.ui.dialog;

import android.view.View;

public final class GreetCancelClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public GreetCancelClickListener(DownloadDialog downloadDialog) {
        this.dialog = downloadDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
