// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.utils): TaskQueue, tasks held back to be run later, in order.
package com.tencent.liteav.videobase.utils;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {
    private final List<Runnable> tasks = new ArrayList<>();

    public synchronized void add(Runnable task) { tasks.add(task); }

    public void runAll() {
        List<Runnable> run;
        synchronized (this) {
            run = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable r : run) if (r != null) r.run();
    }
}
