/*
 * Each intent's action picks a callback from the static callbacks map, which is shared by every
 * instance and must be filled before the intent arrives; otherwise the intent is dropped. The
 * callback and the intent are queued as a DispatchTask on a single worker thread, and
 * onStartCommand returns at once. onDestroy shuts that worker down.
 */
package com.melvania.velrerex.shumei;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.fraud.DispatchTask;

/**
 * Runs background work started by intents off the main thread: the callback registered in
 * {@link #callbacks} under the intent's action handles the intent on the service's single worker
 * thread, one intent after the other. An intent with no callback for its action is dropped.
 */
public class BackGroundService extends Service {

    /** Callbacks by intent action. */
    public static final Map<String, IntentCallback> callbacks = new ConcurrentHashMap<>();

    /**
     * A single thread keeps the intents in arrival order, and a slow callback delays every intent
     * queued after it.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            IntentCallback callback = callbacks.get(intent.getAction());
            if (callback != null) {
                worker.execute(new DispatchTask(callback, intent));
            }
        }
        // Not sticky: if the process is killed, the system does not restart the service for this
        // start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only reached through start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        // shutdown lets the tasks already queued finish but refuses new ones.
        worker.shutdown();
        super.onDestroy();
    }

    /** Handles the intents of one action, on the service's worker thread. */
    public interface IntentCallback {
        void handleIntent(Intent intent);
    }
}
