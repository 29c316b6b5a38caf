/*
 * Wraps a callback and an intent into a Runnable so that the intent is handled on whatever thread
 * runs the task.
 */
package app.fraud;

import android.content.Intent;

import com.melvania.velrerex.shumei.BackGroundService;

/**
 * 调用 callback
 */
public final class DispatchTask implements Runnable {
    public final BackGroundService.IntentCallback callback;
    public final Intent intent;

    @Override
    public final void run() {
        BackGroundService.IntentCallback callback = this.callback;
        Intent intent = this.intent;

        // Neither field is checked for null. A null callback fails here when the task runs, not
        // when it is built.
        callback.handleIntent(intent);
    }

    public DispatchTask(BackGroundService.IntentCallback callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }
}
