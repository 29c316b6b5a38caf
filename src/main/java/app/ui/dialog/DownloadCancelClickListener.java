/*
 * Holds one DownloadDialog and, on click, reads that dialog's context and downloadId at that
 * moment to stop the download and close the dialog.
 */
package app.ui.dialog;

import android.view.View;

import app.download.DownloadManagerHolder;

public final class DownloadCancelClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public DownloadCancelClickListener(DownloadDialog downloadDialog) {
        this.dialog = downloadDialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadDialog downloadDialog = this.dialog;
        // Cancels the download under this dialog's id (the system download manager drops it) before
        // the dialog is dismissed.
        DownloadManagerHolder.getInstance(downloadDialog.context).downloadManager.remove(downloadDialog.downloadId);
        // Reached only if remove did not throw.
        downloadDialog.dismiss();
    }
}
