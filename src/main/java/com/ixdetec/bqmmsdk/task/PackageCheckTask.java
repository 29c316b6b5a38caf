/*
 * Makes sure a package is downloaded through ImageDownloader.download. If so, it runs the
 * follow-up tasks in order on the calling thread and then posts status 8. If the key is null or
 * the download returns false, it posts status 9 and skips the tasks. setTasks must be called
 * before run, because the task list is read on success.
 */
package com.ixdetec.bqmmsdk.task;

import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmsdk.image.ImageDownloader;

import java.io.File;
import java.util.List;

public class PackageCheckTask implements Runnable {

    private Handler handler;

    private String cacheKey;

    private File targetDir;

    private String packageName;

    private List<Runnable> tasks;

    public PackageCheckTask(Handler handler, String cacheKey, File targetDir, String packageName) {
        this.handler = handler;
        this.cacheKey = cacheKey;
        this.targetDir = targetDir;
        this.packageName = packageName;
    }

    public void setTasks(List<Runnable> tasks) {
        this.tasks = tasks;
    }


    @Override
    public void run() {
        boolean isReady = isReady();
        if (isReady) {
            // The tasks run one after another on this thread, so a task that throws stops the rest
            // and no status is posted.
            for (int i=0; i<tasks.size(); i++) {
                tasks.get(i).run();
            }
            sendStatus(8);
        } else {
            sendStatus(9);
        }
    }

    private boolean isReady() {
        // A null cache key counts as not ready and never reaches the downloader.
        if (cacheKey == null) {
            return false;
        }
        return ImageDownloader.download(cacheKey, targetDir, packageName);
    }


    private void sendStatus(int status) {
        Message msg = handler.obtainMessage();
        msg.what = status;
        handler.sendMessage(msg);
    }
}
