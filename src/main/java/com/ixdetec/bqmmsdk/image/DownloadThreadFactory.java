/*
 * Creates the image download threads, naming each with an increasing counter and giving it maximum
 * priority.
 */
package com.ixdetec.bqmmsdk.image;

import app.util.text.StringBuildHelper;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory for image download
 * 创建线程并设置最高优先级
 */

public final class DownloadThreadFactory implements ThreadFactory {
    /**
     * Next number appended to a thread name.
     */
    public int threadIndex = 0;

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, StringBuildHelper.newBuilderWithString("ImageManager-download-").append(threadIndex++).toString());
        // 10 equals Thread.MAX_PRIORITY.
        thread.setPriority(10);
        return thread;
    }
}
