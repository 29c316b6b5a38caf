// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): ThreadUtils.
package com.netease.yunxin.base.thread;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private static volatile Handler uiHandler;

    private ThreadUtils() {
    }

    public static Handler getUiThreadHandler() {
        if (uiHandler == null) {
            synchronized (ThreadUtils.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return uiHandler;
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMs) {
        getUiThreadHandler().postDelayed(runnable, delayMs);
    }

    /** Waits up to timeoutMs for the thread to end, going on through interrupts; true if it ended. */
    public static boolean joinUninterruptibly(Thread thread, long timeoutMs) {
        long start = System.currentTimeMillis();
        long left = timeoutMs;
        boolean interrupted = false;
        while (left > 0) {
            try {
                thread.join(left);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                left = timeoutMs - (System.currentTimeMillis() - start);
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }

    /** "@[name=..., id=...]" of the current thread, for logs. */
    public static String getThreadInfo() {
        Thread t = Thread.currentThread();
        return "@[name=" + t.getName() + ", id=" + t.getId() + "]";
    }
}
