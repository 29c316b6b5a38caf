// Stand-in for the NIM UI kit (com.netease.nim.uikit): the count of unread system messages shown on badges.
package com.netease.nim.uikit.business.session.helper;

public final class SystemMessageUnreadManager {
    private static final SystemMessageUnreadManager INSTANCE = new SystemMessageUnreadManager();
    private int sysMsgUnreadCount;

    private SystemMessageUnreadManager() { }

    public static SystemMessageUnreadManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getSysMsgUnreadCount() {
        return sysMsgUnreadCount;
    }

    public synchronized void setSysMsgUnreadCount(int count) {
        // Negative counts are stored as 0 here, while the UI kit's setter stores the count exactly
        // as given.
        sysMsgUnreadCount = Math.max(0, count);
    }
}
