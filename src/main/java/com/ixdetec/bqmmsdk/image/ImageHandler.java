/*
 * Processes download messages on the looper ImageManager supplies: requests (what 110), task
 * successes (111) and failures (101). On success or final failure it takes the URL hash's callback
 * list out of the shared table and notifies every callback in it. Failed tasks are resubmitted to
 * the shared executor while their retry count is below 3.
 */
package com.ixdetec.bqmmsdk.image;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdetec.bqmmsdk.bean.ImageRecord;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;

import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;

public class ImageHandler extends Handler {

    public final ImageManager imageManager;

    public ImageHandler(ImageManager imageManager, Looper looper) {
        super(looper);
        this.imageManager = imageManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // obj is either a DownloadTask that failed a run or, from reportFailure, a bare
            // callback with no task behind it.
            case 101:
                //有任务下载失败了
                if (msg.obj instanceof ImageManager.DownloadTask) {
                    ImageManager.DownloadTask task = (ImageManager.DownloadTask) msg.obj;
                    // The count is 0 after the first run, so failures at 0, 1 and 2 are retried
                    // and the fourth failed run ends the task.
                    if (ImageManager.DownloadTask.getRetryCount(task) < 3)
                        //如果还在重试范围内，则重新执行该任务
                        ImageManager.getDownloadExecutor().execute(ImageManager.getDownloadExecutor().newTaskFor(task));
                    else {
                        //当前任务已经超过了最大的重试任务,则说明该任务彻底失败
                        List<ImageManager.ImageCallback> callbacks = (List<ImageManager.ImageCallback>) ImageManager.getCallbacks().get(ImageManager.DownloadTask.getRecord(task).getUrlHash());
                        // Removing the entry lets a later request for this URL start a fresh task
                        // instead of joining a list nobody will notify.
                        ImageManager.getCallbacks().delete(ImageManager.DownloadTask.getRecord(task).getUrlHash());
                        for (ImageManager.ImageCallback imageCallback : callbacks)
                            imageCallback.onFailure();
                    }
                } else {
                    //任务失败 报告失败回调
                    ((ImageManager.ImageCallback) msg.obj).onFailure();
                }
                break;
            case 110:
                //图片下载请求
                ImageManager.ImageCallback callback = (ImageManager.ImageCallback) msg.obj;
                try {
                    // arg1 carries the priority; guids missing from the bundle read as null.
                    Bundle bundle = msg.getData();
                    //下载
                    ImageManager.download(bundle.getString("url"), msg.arg1, bundle.getString("stance"), callback, bundle.getString("emojiGuid"), bundle.getString("packageGuid"));
                } catch (MalformedURLException e) {
                    // new URL() threw before the callback table was touched, so only this caller
                    // is failed.
                    ImageManager.reportFailure(callback);
                }
                break;
            case 111:
                //任务成功
                ImageRecord imageRecord = (ImageRecord) msg.obj;
                String filePath;
                List<ImageManager.ImageCallback> callbacks = (List<ImageManager.ImageCallback>) ImageManager.getCallbacks().get(imageRecord.getUrlHash());
                //删除任务
                ImageManager.getCallbacks().delete(imageRecord.getUrlHash());
                // Every caller gets the path the task wrote to; the record's access time is then
                // stamped and saved.
                for (ImageManager.ImageCallback imageCallback : callbacks) {
                    //从记录拿到对应的文件路径并报告成功
                    filePath = ImageManager.getImageFile(imageRecord).getAbsolutePath();
                    imageCallback.onSuccess(filePath);
                }
                //记录访问时间
                imageRecord.setAccessTime(new Date());
                //更新
                EmojiRepository.getInstance().updateRecord(imageRecord);
                break;
        }
    }
}
