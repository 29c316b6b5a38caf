// Stand-in for the risk engine's worker (com.sdk.engine.log2.thread.NamedExecutor): one named daemon thread that
// runs the submitted tasks in order.
package com.sdk.engine.log2.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NamedExecutor implements Executor {
    private final ExecutorService service;

    public NamedExecutor(String name) {
        service = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public void execute(Runnable task) {
        service.execute(task);
    }
}
