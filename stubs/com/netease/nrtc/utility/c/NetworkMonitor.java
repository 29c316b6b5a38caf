// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): NetworkMonitor.
package com.netease.nrtc.utility.c;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when the network type changes (see NetworkInfoUtil for the types). */
public class NetworkMonitor {

    public interface NetworkListener {
        void onNetworkTypeChanged(int type);
    }

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private final CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int type;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(NetworkListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    /** Called on a connectivity change; listeners hear only real changes. */
    public void onNetworkChanged(int newType) {
        if (newType == type) {
            return;
        }
        type = newType;
        for (NetworkListener l : listeners) {
            l.onNetworkTypeChanged(newType);
        }
    }

    public int getType() {
        return type;
    }
}
