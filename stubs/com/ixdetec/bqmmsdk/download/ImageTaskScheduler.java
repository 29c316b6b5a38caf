// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): runs file download tasks on a small background pool.
package com.ixdetec.bqmmsdk.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageTaskScheduler {
    private static ImageTaskScheduler instance;
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    public static synchronized ImageTaskScheduler getInstance() {
        if (instance == null) instance = new ImageTaskScheduler();
        return instance;
    }

    public void submit(Runnable task) {
        pool.execute(task);
    }
}
