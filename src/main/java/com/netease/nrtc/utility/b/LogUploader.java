/*
 * Packs the log directory into a zip, uploads it, and then reports the uploaded file to a server
 * over HTTP. submit only records one pending UploadTask per LogUploader, and nothing runs until
 * runPending hands it to a one-thread executor. The task zips the logs via LogFileFinder and
 * uploads them through EventCenter with a callback. On success it builds a report URL from the
 * UploadInfo fields and the app key, POSTs it and deletes the zip.
 */
package com.netease.nrtc.utility.b;

import android.net.Uri;

import com.netease.nrtc.EventCenter;
import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.nrtc.engine.impl.UploadInfo;
import com.netease.yunxin.base.http.HttpStack;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.UploadCallback;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogUploader {
    private final ExecutorService executor;
    private final LogFileFinder fileFinder;
    private UploadTask uploadTask;

    private LogUploader() {
        // No core thread, at most one thread, a 30 s idle timeout and an unbounded queue: a worker
        // starts when a task is queued and none is alive, tasks run one at a time, and the thread
        // exits after 30 s idle.
        executor = new ThreadPoolExecutor(
                0, 1, 30L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>()
        );

        fileFinder = new LogFileFinder();
    }

    public static LogUploader create(String outDir) {
        LogUploader uploader = new LogUploader();
        uploader.setLogDir(outDir);
        return uploader;
    }

    private void setLogDir(String outDir) {
        fileFinder.setLogDir(outDir);
    }

    public void submit(final UploadInfo info) {
        if (uploadTask != null) {
            // Compares only with a task not yet passed to runPending; a task with another cid
            // replaces it, and once runPending clears the field the same cid can be submitted
            // again.
            if (uploadTask.getUploadId() == info.getCid()) {
                Trace.i("LogUploadService",
                        "upload task is running"
                );
                return;
            }
        }
        uploadTask = new UploadTask(fileFinder, info);
    }

    public void runPending() {
        UploadTask tmp = uploadTask;
        if (tmp == null) {
            return;
        }
        executor.execute(tmp);
        // Cleared after execute, so calling runPending twice queues the task once.
        uploadTask = null;
    }

    public static class UploadTask implements Runnable {
        private final UploadInfo uploadInfo;
        private final LogFileFinder fileFinder;

        public UploadTask(LogFileFinder fileFinder, UploadInfo uploadInfo) {
            this.fileFinder = fileFinder;
            this.uploadInfo = uploadInfo;
        }

        public static UploadInfo getUploadInfo(UploadTask task) {
            return task.uploadInfo;
        }

        @Override
        public void run() {
            String zipFilePath = null;

            try {
                // One archive name per cid, e.g. cid 123 gives tmp_123.zip; packLogs returns an
                // existing file of that name, so a zip left behind by a failed upload is reused.
                String name = String.format("tmp_%d.zip", uploadInfo.getCid());
                zipFilePath = fileFinder.packLogs(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null means either no log directory is set or packing threw; both end the task
            // without uploading.
            if (zipFilePath == null) {
                Trace.e("LogUploadService",
                        "path not found:" + fileFinder.getLogDir()
                );
                return;
            }

            final File df = new File(zipFilePath);
            EventCenter.uploadFile(zipFilePath, zipFilePath, uploadInfo.getNosKey(), new UploadCallback() {
                @Override
                public void onFailure(Object arg, int code, String message) {
                    Trace.e("LogUploadService",
                            String.format("onFailure: %s %d %s", arg, code, message)
                    );
                }

                @Override
                public void onProgress(Object arg, long cur, long total) {
                    Trace.d("LogUploadService",
                            String.format("onProgress: %s %d/%d", arg, cur, total)
                    );
                }

                @Override
                public void onSuccess(Object arg, String url) {
                    Trace.i("LogUploadService",
                            String.format("file upload onSuccess: %s", arg)
                    );

                    Uri.Builder builder = Uri.parse("https://nrtc.netease.im/nrtc/uploadSdkLog.action").buildUpon();
                    // The query carries the cid, uid, app key, the formatted URL for the storage
                    // key and the device id, all read from this task's UploadInfo.
                    String path = builder.appendQueryParameter("cid", String.valueOf(getUploadInfo(UploadTask.this).getCid())).appendQueryParameter("uid", String.valueOf(getUploadInfo(UploadTask.this).getUid())).appendQueryParameter("appkey", EngineConstants.appKey).appendQueryParameter("sdkLogUrl", NosFacade.buildFormatUrl(getUploadInfo(UploadTask.this).getNosKey())).appendQueryParameter("deviceid", getUploadInfo(UploadTask.this).getDeviceId()).build().toString();
                    HttpStack.HttpStackResponse response = HttpStack.doPost(path);
                    if (response != null && response.code == 200) {
                        Trace.i("LogUploadService", String.format("call http onSuccess: %s %s", arg, response.result));
                    } else {
                        Trace.e("LogUploadService", String.format("call http failed: %s", response == null ? "null" : response.result));
                    }
                    // Runs whether or not the report POST succeeded; on upload failure or cancel
                    // the zip is kept.
                    df.delete();
                }

                @Override
                public void onCanceled(Object arg) {
                }
            });
        }

        public long getUploadId() {
            return uploadInfo.getCid();
        }
    }
}
