package core.download.manager;

import app.install.ui.DownloadHelper;
import app.install.ui.LinkRouter;
import app.util.ToastUtil;
import e.download.okhttp.FileDownloadCallback;

/**
 * Follows a download of the DownloadHelper: marks it running, passes the progress on, offers
 * the finished file for install on the top screen, and clears the running mark when it ends.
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
        if (DownloadHelper.listener != null) {
            DownloadHelper.listener.onProgress(current, total);
        }
    }

    @Override
    public void onCancel() {
        DownloadHelper.downloading = false;
    }

    @Override
    public void onSuccess(String outPath) {
        DownloadHelper.downloading = false;
        LinkRouter.showTopActivityDialog(outPath);
    }

    @Override
    public void onFail(String errorInfo) {
        DownloadHelper.downloading = false;
        ToastUtil.showToast("下载失败，请稍后重试");
    }
}
