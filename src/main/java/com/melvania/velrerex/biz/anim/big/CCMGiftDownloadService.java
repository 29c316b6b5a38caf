/*
 * Downloads large gift animation files in the background and records which version of each gift is
 * already on disk. onStartCommand compares the incoming gift's version with the one cached in the
 * "download_dp" store, then hands gifts that need fetching to a single worker thread with its own
 * queue. The worker streams each file into the app's files dir under gift/ and reports progress,
 * success, failure or cancellation as Messages to GiftHandler on the main thread. On success the
 * handler writes the version and path into the store, which later onStartCommand calls check;
 * failed gifts go to GiftDownloadStarter.pendingGifts.
 */
package com.melvania.velrerex.biz.anim.big;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import app.support.PrefsStore;
import gift.bigpanel.GiftDownloadStarter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Deque;
import java.util.LinkedList;

public class CCMGiftDownloadService extends Service {

    public GiftHandler downloadHandler;
    public PrefsStore cache;
    public DownloadThread downloadThread;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate on the main thread, so every message the worker posts is handled on
        // that thread.
        downloadHandler = new GiftHandler(this);
        // The gift id is the key for the saved version, and the id plus "_path" is the key for the
        // saved file path.
        cache = new PrefsStore(this, "download_dp");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra("gift");
            if (serializableExtra != null) {
                InitCfgResponse.BigGift gift = (InitCfgResponse.BigGift) serializableExtra;

                boolean isdownload = false;
                // A gift with no id, or with a version of 0 or less, is never downloaded.
                // Otherwise it is skipped only when a cached version above 0 is at least the
                // incoming one: cached 3 with incoming 3 skips, and cached 3 with incoming 4
                // downloads.
                if (gift.getGiftid() != null && gift.getVersion() > 0) {
                    String key = gift.getGiftid();
                    int ver = (int) cache.get(key, 0);
                    String path = (String) cache.get(key + "_path", "");
                    if (ver > 0 && path != null && ver >= gift.getVersion()) {
                        isdownload = false;
                    } else {
                        isdownload = true;
                    }
                }

                if (isdownload) {
                    // Only one worker thread runs at a time. Gifts that arrive while it runs join
                    // its queue; once it ends, a new worker is started for later gifts.
                    if (downloadThread == null || !downloadThread.isAlive()) {
                        downloadThread = new DownloadThread(CCMGiftDownloadService.this, downloadHandler);
                        downloadThread.enqueue(gift);
                        downloadThread.start();
                    } else {
                        downloadThread.enqueue(gift);
                    }
                }
            }
        }
        // START_REDELIVER_INTENT asks the system to restart the service and redeliver the last
        // intent if the process is killed while the service is started.
        return START_REDELIVER_INTENT;
    }

    public static class GiftHandler extends Handler {

        public WeakReference<CCMGiftDownloadService> serviceRef;

        public GiftHandler(CCMGiftDownloadService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    InitCfgResponse.BigGift bigGift = (InitCfgResponse.BigGift) msg.obj;
                    if (bigGift != null && serviceRef != null && serviceRef.get() != null) {
                        CCMGiftDownloadService service = serviceRef.get();
                        if (bigGift.getDownloadFilePath() != null) {
                            // The store is written only here, after a complete download, so
                            // onStartCommand keeps fetching a gift until one download succeeds.
                            service.cache.put(bigGift.getGiftid(), bigGift.getVersion());
                            service.cache.put(bigGift.getGiftid() + "_path", bigGift.getDownloadFilePath());
                        }
                    }
                    break;
                case 2:
                    //失败
                    bigGift = (InitCfgResponse.BigGift) msg.obj;
                    if (bigGift != null && serviceRef != null && serviceRef.get() != null) {
                        GiftDownloadStarter.pendingGifts.add(bigGift);
                    }
                    break;
                case 3:
                    if (serviceRef != null && serviceRef.get() != null) {
                        CCMGiftDownloadService service = serviceRef.get();
                        if (service.downloadThread != null) {
                            // Clearing the queue lets the worker end after its current gift, and
                            // the service is then stopped.
                            service.downloadThread.queue.clear();
                        }
                        service.stopSelf();
                    }
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Drains its queue one gift at a time. enqueue is called from the main thread while run polls
     * on this thread, and the interrupted flag is how a newer version cancels the transfer in
     * progress.
     */
    public static class DownloadThread extends Thread {

        public boolean interrupted;
        public Deque<InitCfgResponse.BigGift> queue = new LinkedList<>();
        public InitCfgResponse.BigGift currentGift = null;
        public WeakReference<Context> contextRef;
        public GiftHandler handler;

        public DownloadThread(Context context, GiftHandler handler) {
            super("DownloadThread");
            this.contextRef = new WeakReference<>(context);
            this.handler = handler;
        }

        public void enqueue(InitCfgResponse.BigGift gift) {
            // A newer version of the gift now downloading sets interrupted, which makes run
            // abandon the current transfer at its next read, and the newer version is queued.
            if (currentGift != null && currentGift.getGiftid().equals(gift.getGiftid()) && gift.getVersion() > currentGift.getVersion()) {
                interrupted = true;
                queue.add(gift);
            } else if (!queue.contains(gift)) {
                queue.add(gift);
            } else {
                try {
                    // 只处理队列中第一个同 id 的礼物
                    for (InitCfgResponse.BigGift item : queue) {
                        if (item.getGiftid().equals(gift.getGiftid())) {
                            if (item.getVersion() < gift.getVersion()) {
                                queue.remove(item);
                                queue.add(gift);
                            }
                            break;
                        }
                    }
            } catch (Exception e){
            }
            }
        }

        /**
         * arg1 carries a percentage only for code 0; every other code sends 0.
         */
        public final void postProgress(int type, InitCfgResponse.BigGift bigGift, int progress) {
            if (handler != null) {
                Message message = new Message();
                message.what = type;
                message.obj = bigGift;
                message.arg1 = progress;
                handler.sendMessage(message);
            }
        }

        @Override
        public void run() {

            currentGift = queue.poll();
            while (currentGift != null || queue.size() > 0) {

                try {
                    // Queued entries equal to the gift just taken are removed, so that gift is not
                    // fetched twice in this run.
                    for (InitCfgResponse.BigGift item : queue) {
                        if (currentGift.equals(item)) {
                            queue.remove(item);
                        }
                    }
                } catch (Exception e){
                }

                if (currentGift != null && currentGift.getUrl() != null) {
                    // The file name is the gift id plus the URL's extension from its last dot: id
                    // "12" and ".../a.svga" give "12.svga", stored under filesDir/gift/. The path
                    // is set on the gift before the download, so the success message carries it to
                    // the handler.
                    String filename = currentGift.getGiftid() + currentGift.getUrl().substring(currentGift.getUrl().lastIndexOf("."));
                    currentGift.setDownloadFileName(filename);
                    if (contextRef != null && contextRef.get() != null) {
                        currentGift.setDownloadFilePath(contextRef.get().getFilesDir() + "/gift/" + currentGift.getDownloadFileName());

                        InitCfgResponse.BigGift bigGift = currentGift;
                        URL url = null;
                        // Reset for each gift before its transfer starts.
                        interrupted = false;
                        long doneLength = 0;
                        HttpURLConnection connection = null;
                        InputStream inputStream = null;
                        FileOutputStream outputStream = null;
                        try {
                            url = new URL(bigGift.getUrl());
                            connection = (HttpURLConnection) url.openConnection();
                            inputStream = connection.getInputStream();

                            File saveFile = new File(bigGift.getDownloadFilePath());

                            if (!saveFile.getParentFile().exists()) {
                                saveFile.getParentFile().mkdirs();
                            }

                            saveFile.deleteOnExit();
                            outputStream = new FileOutputStream(saveFile);

                            // The server's declared size is saved on the gift and compared
                            // afterwards with the bytes written to decide success.
                            long fileLen = connection.getContentLength();

                            bigGift.setDownloadFileLength((int) fileLen);

                            // 开始下载
                            byte[] buffer = new byte[4096];
                            int bytesReaded = 0;
                            int percent = 0;

                            while ((bytesReaded = inputStream.read(buffer)) > 0) {

                                // A cancel posts code 4 and stops writing; the bytes left
                                // unwritten keep the success check below from firing.
                                if (interrupted) {
                                    postProgress(4, bigGift, 0);
                                    break;
                                } else {

                                    doneLength += bytesReaded;
                                    outputStream.write(buffer, 0, bytesReaded);
                                    // 程序进度通知
                                    // 判断进度是否大于1%了，如果大于1%就通知一下
                                    if (percent == 0 || ((int) (doneLength * 100 / fileLen) > percent)) {
                                        ++percent;
                                        postProgress(0, bigGift, (int) (doneLength * 100 / fileLen));

                                        yield();
                                    }
                                }
                            }

                        } catch (MalformedURLException e) {
                            // Bad URLs and I/O errors post code 2, which the handler adds to
                            // GiftDownloadStarter.pendingGifts.
                            postProgress(2, bigGift, 0);

                        } catch (IOException e) {
                            postProgress(2, bigGift, 0);

                        } finally {

                            // The streams and the connection are closed whether the transfer
                            // finished, was cancelled or failed.
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (connection != null) {
                                connection.disconnect();
                            }
                        }

                        // 通过下载的文件长度和指定的长度匹配来判断是否下载成功
                        if (currentGift.getDownloadFileLength() != 0 && doneLength >= currentGift.getDownloadFileLength()) {
                            postProgress(1, currentGift, 0);
                        }
                    }

                    currentGift = null;
                }

                // Takes the next gift; the loop, and with it the thread, ends once the queue is
                // empty.
                currentGift = queue.poll();
            }
        }
    }
}
