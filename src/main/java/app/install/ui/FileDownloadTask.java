/*
 * Downloads one file from a URL once onSuccess runs after a permission grant, and shares the
 * DownloadHelper singleton's static state with other download triggers. If a download is already
 * marked as running, the URL is only queued in pendingUrls. Otherwise it becomes the active
 * apkUrl, gets a save path and goes to a new Downloader, which reports progress to an
 * UpdateDownloadListener.
 */
package app.install.ui;

import android.content.Context;
import android.text.TextUtils;

import com.commonLib.ContextApplication;

import app.ui.permission.PermissionCallback;
import core.download.manager.UpdateDownloadListener;
import e.download.okhttp.DownloadRequest;
import e.download.okhttp.Downloader;
import app.media.ImagePicker;

import java.io.File;
import java.io.IOException;

public class FileDownloadTask extends PermissionCallback {
    public final String downloadUrl;

    public FileDownloadTask(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onSuccess() {
        String fileName=downloadUrl.substring(downloadUrl.lastIndexOf("/")+1);
        Context appContext = ContextApplication.appContext;
        String tag = DownloadHelper.TAG;
        DownloadHelper.appContext = appContext.getApplicationContext();
        if (DownloadHelper.instance == null) {
            DownloadHelper.instance = new DownloadHelper();
        }
        DownloadHelper helper = DownloadHelper.instance;
        // while a download runs, further urls are queued
        if (DownloadHelper.downloading) {
            if (!helper.pendingUrls.contains(downloadUrl)) {
                helper.pendingUrls.add(downloadUrl);
            }
        } else {
            helper.apkUrl = downloadUrl;
        }
        String savePath = ImagePicker.getFilePath(ContextApplication.appContext, fileName);
        // Rejects a name that resolves outside the picker's folder, such as "..". The null path
        // then falls back to "update.apk" below.
        if (TextUtils.isEmpty(fileName) || savePath == null || !staysInFolder(savePath)) {
            savePath = null;
        }
        if (!DownloadHelper.downloading) {
            helper.apkPath = savePath;
        }
        DownloadHelper.listener = new DownloadHelper.DownloadListener() {};
        if (!DownloadHelper.downloading) {
            if (TextUtils.isEmpty(helper.apkPath)) {
                helper.apkPath = ImagePicker.getFilePath(DownloadHelper.appContext, "update.apk");
            }
            // Removes any older file at the target path before downloading into it.
            ImagePicker.deleteFile(new File(helper.apkPath));
            Downloader downloader = new Downloader();
            Downloader.instance = downloader;
            String path = helper.apkPath;
            DownloadRequest config = downloader.request;
            config.filePath = path;
            config.url = helper.apkUrl;
            config.tag = DownloadHelper.class;
            downloader.download(new UpdateDownloadListener(helper));
        }
    }

    /**
     * Returns true only when the canonical form of the absolute parent equals the canonical file's
     * parent. A missing parent or an IOException counts as leaving the folder.
     */
    private static boolean staysInFolder(String path) {
        File file = new File(path);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent == null) {
            return false;
        }
        try {
            return parent.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }
}
