// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AppStateMonitor.
package com.netease.nrtc.monitor;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when the app goes to the foreground or the background. */
public class AppStateMonitor {

    public interface StateListener {
        void onForegroundChanged(boolean isForeground);
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean foreground = true;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(StateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return foreground;
    }

    /** Called by the activity lifecycle; listeners hear only real changes. */
    public void setForeground(boolean isForeground) {
        if (foreground == isForeground) {
            return;
        }
        foreground = isForeground;
        for (StateListener l : listeners) {
            l.onForegroundChanged(isForeground);
        }
    }
}
