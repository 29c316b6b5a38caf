package app.install.ui;

import android.content.Context;
import android.text.TextUtils;

import com.commonLib.ContextApplication;

import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import core.download.manager.UpdateDownloadListener;
import core.download.manager.task.DownloadConfig;
import core.download.manager.task.FileDownloader;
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
        String tag = PermissionHelper.TAG;
        PermissionHelper.appContext = appContext.getApplicationContext();
        if (PermissionHelper.instance == null) {
            PermissionHelper.instance = new PermissionHelper();
        }
        PermissionHelper helper = PermissionHelper.instance;
        // while a download runs, further urls are queued
        if (PermissionHelper.downloading) {
            if (!helper.pendingUrls.contains(downloadUrl)) {
                helper.pendingUrls.add(downloadUrl);
            }
        } else {
            helper.apkUrl = downloadUrl;
        }
        String savePath = ImagePicker.getFilePath(ContextApplication.appContext, fileName);
        if (TextUtils.isEmpty(fileName) || savePath == null || !staysInFolder(savePath)) {
            savePath = null;
        }
        if (!PermissionHelper.downloading) {
            helper.apkPath = savePath;
        }
        PermissionHelper.listener = new PermissionHelper.DownloadListener() {};
        if (!PermissionHelper.downloading) {
            if (TextUtils.isEmpty(helper.apkPath)) {
                helper.apkPath = ImagePicker.getFilePath(PermissionHelper.appContext, "update.apk");
            }
            ImagePicker.deleteFile(new File(helper.apkPath));
            FileDownloader downloader = new FileDownloader();
            FileDownloader.instance = downloader;
            String path = helper.apkPath;
            DownloadConfig config = downloader.config;
            config.savePath = path;
            config.url = helper.apkUrl;
            config.ownerClass = PermissionHelper.class;
            downloader.start(new UpdateDownloadListener(helper));
        }
    }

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
