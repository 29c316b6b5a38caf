/*
 * Posts runnables to a Handler on the main looper; the Handler is created once, when the class
 * loads.
 */
package auth.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's callbacks on the main thread.
 */
public class MainThreadPoster {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        // post always queues, even when called on the main thread, so the runnable runs after the
        // current work and never inline.
        handler.post(runnable);
    }
}
