/*
 * FileDownloadCallback that reads and writes the static state of DownloadHelper. onStart sets
 * downloading, and every ending (cancel, success, failure) clears it and then calls startNext. The
 * queue therefore moves on after a failed download as well. The finished file is offered for
 * install only when the top activity is a BaseActivity; otherwise nothing is offered.
 */
package core.download.manager;

import androidx.appcompat.app.AppCompatActivity;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.install.ui.ApkInstallCallback;
import app.install.ui.DownloadHelper;
import app.install.ui.FileDownloadTask;
import app.res.ids.ActivityStack;
import app.ui.permission.PermissionHelper;
import app.util.ToastUtil;
import e.download.okhttp.FileDownloadCallback;

/**
 * Follows a download of the DownloadHelper: marks it running, passes the progress on, asks on the
 * top screen for the install permission and then offers the finished file for install, and clears
 * the running mark when it ends; then the next url that waits in pendingUrls starts.
 */
public class UpdateDownloadListener extends FileDownloadCallback {
    public final DownloadHelper helper;

    public UpdateDownloadListener(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart() {
        DownloadHelper.downloading = true;
    }

    @Override
    public void onProgress(long current, long total, boolean isDone) {
        // The progress listener is optional and may be unset.
        if (DownloadHelper.listener != null) {
            DownloadHelper.listener.onProgress(current, total);
        }
    }

    @Override
    public void onCancel() {
        DownloadHelper.downloading = false;
        startNext();
    }

    @Override
    public void onSuccess(String outPath) {
        DownloadHelper.downloading = false;
        // The permission request needs a screen, so it is asked on whichever activity is on top at
        // the moment of success.
        AppCompatActivity top = ActivityStack.getInstance().top();
        if (top instanceof BaseActivity) {
            PermissionHelper.requestInstallPermission((BaseActivity) top, new ApkInstallCallback(outPath));
        }
        startNext();
    }

    @Override
    public void onFail(String errorInfo) {
        DownloadHelper.downloading = false;
        // Shows a failure toast; no retry is made, and the queue continues.
        ToastUtil.showToast("下载失败，请稍后重试");
        startNext();
    }

    private void startNext() {
        if (!helper.pendingUrls.isEmpty()) {
            // Takes the oldest waiting url, so queued downloads run first in, first out.
            new FileDownloadTask(helper.pendingUrls.remove(0)).onSuccess();
        }
    }
}
