// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ProcessThread.
package com.netease.nrtc.video.channel;

import android.os.Handler;
import android.os.HandlerThread;

/** A named worker thread that runs posted tasks in order. */
public class ProcessThread {

    private final String name;
    private HandlerThread thread;
    private Handler handler;

    public ProcessThread(String name) {
        this.name = name;
    }

    public synchronized void startThread() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Lets queued tasks finish, then ends the thread. */
    public synchronized void quitThread() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    /** False when the thread is not running and the task was not queued. */
    public synchronized boolean post(Runnable task) {
        return handler != null && handler.post(task);
    }

    public synchronized boolean isRunning() {
        return thread != null;
    }
}
