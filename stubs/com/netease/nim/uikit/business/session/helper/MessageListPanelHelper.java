// Stand-in for the NIM UI kit (com.netease.nim.uikit): tells open message lists that a session's local history was cleared.
package com.netease.nim.uikit.business.session.helper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageListPanelHelper {
    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();
    private final List<LocalMessageObserver> observers = new CopyOnWriteArrayList<>();

    private MessageListPanelHelper() { }

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    public interface LocalMessageObserver {
        void onClearMessages(String account);
    }

    public void registerObserver(LocalMessageObserver observer, boolean register) {
        if (observer == null) return;
        if (!register) observers.remove(observer);
        else if (!observers.contains(observer)) observers.add(observer);
    }

    public void notifyClearMessages(String account) {
        for (LocalMessageObserver o : observers) o.onClearMessages(account);
    }
}
