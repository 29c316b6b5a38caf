/*
 * Holds one Handler on the main looper, created at class load; it posts to the main thread
 * whichever thread first uses it.
 */
package module.app.main.feature.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main thread, for work posted from anywhere that must run on it.
 */
public final class MainHandler {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }
}
