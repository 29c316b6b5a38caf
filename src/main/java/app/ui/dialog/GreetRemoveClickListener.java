package app.ui.dialog;

import android.view.View;

import app.download.DownloadRegistry;

public final class GreetRemoveClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public GreetRemoveClickListener(DownloadDialog downloadDialog) {
        this.dialog = downloadDialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadDialog downloadDialog = this.dialog;
        // Drops the task entry from the download registry under this dialog's id before the dialog
        // is dismissed.
        DownloadRegistry.getInstance(downloadDialog.context).tasks.remove(downloadDialog.downloadId);
        downloadDialog.dismiss();
    }
}
