/*
 * One static Handler bound to the main looper, created when the class is loaded; the class itself
 * is never instantiated.
 */
package app.core.async;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, for work posted (or delayed) onto the UI thread from callbacks of
 * other threads.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
