/*
 * Base Activity that passes the create, start, stop and destroy events to every registered
 * LifecycleListener, in list order, after the superclass method has run. NoOpLifecycleListener
 * lets a listener override only the events it needs.
 */
package com.melvania.velrerex.my.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class CCMMonitoredActivity extends Activity {
    /**
     * Listeners added before onCreate receive onHostCreate, while later ones get only later
     * events. Adding or removing a listener during a callback makes the for-each loop throw
     * ConcurrentModificationException.
     */
    public final ArrayList<LifecycleListener> listeners =
            new ArrayList<LifecycleListener>();

    public interface LifecycleListener {
        void onHostCreate(CCMMonitoredActivity activity);

        void onHostStart(CCMMonitoredActivity activity);

        void onHostStop(CCMMonitoredActivity activity);

        void onHostDestroy(CCMMonitoredActivity activity);
    }

    public static class NoOpLifecycleListener implements LifecycleListener {
        @Override
        public void onHostCreate(CCMMonitoredActivity activity) {
        }

        @Override
        public void onHostStart(CCMMonitoredActivity activity) {
        }

        @Override
        public void onHostStop(CCMMonitoredActivity activity) {
        }

        @Override
        public void onHostDestroy(CCMMonitoredActivity activity) {
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        for (LifecycleListener listener : listeners) {
            listener.onHostCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are told of destruction only after the superclass onDestroy has completed.
        super.onDestroy();
        for (LifecycleListener listener : listeners) {
            listener.onHostDestroy(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (LifecycleListener listener : listeners) {
            listener.onHostStart(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (LifecycleListener listener : listeners) {
            listener.onHostStop(this);
        }
    }
}
