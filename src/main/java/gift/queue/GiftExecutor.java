/*
 * Supplies a shared 15-thread pool for background gift work and a Handler bound to the main
 * looper. The static block creates the holder and the handler when the class loads; the pool
 * itself is built on the first execute.
 */
package gift.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GiftExecutor {
    public static PoolHolder executor;
    public static Handler mainHandler;

    public static class PoolHolder {
        public ThreadPoolExecutor pool;

        private PoolHolder(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        }
    }

    static {
        if (executor == null) {
            synchronized (GiftExecutor.class) {
                if (executor == null) {
                    Runtime.getRuntime().availableProcessors();
                    executor = new PoolHolder(15, 15, 0L);
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
    }

    public static void execute(Runnable runnable) {
        PoolHolder poolHolder = executor;
        if (poolHolder.pool == null) {
            // Core and maximum size are both 15 and the deque is unbounded, so at most 15 threads
            // run and extra tasks wait; AbortPolicy rejects a task only after the pool is shut
            // down.
            poolHolder.pool = new ThreadPoolExecutor(15, 15, 0L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        }
        poolHolder.pool.execute(runnable);
    }
}
