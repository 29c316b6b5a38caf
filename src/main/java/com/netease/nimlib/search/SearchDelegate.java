/*
 * Holds one process-wide slot for a SessionSearcher and forwards cache, index, flush, removal and
 * query calls to it. Each forwarding method first checks that a searcher is set. Until setSession
 * supplies one, or after it is set back to null, those calls do nothing and isReady reports false.
 */
package com.netease.nimlib.search;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.SessionSearcher;

public class SearchDelegate {

    /**
     * The instance is created when DelegateHolder is first initialized, which under the JVM's
     * class initialization rules happens on the first call here.
     */
    public static SearchDelegate getInstance() {
        return DelegateHolder.INSTANCE;
    }

    private SessionSearcher session;

    public boolean isReady() {
        return hasSession();
    }

    public void clearCache() {
        if (hasSession()) {
            getSession().clearCache();
        }
    }

    public void resetIndex() {
        if (hasSession()) {
            getSession().resetIndex();
        }
    }

    public void flush() {
        if (hasSession()) {
            getSession().flush();
        }
    }

    public SessionSearcher getSession() {
        return session;
    }

    public boolean hasSession() {
        return this.session != null;
    }

    public void removeSession(long msgTime) {
        if (hasSession()) {
            getSession().removeSession(msgTime);
        }
    }

    public void queryMessages(final SessionTypeEnum sessionType, final String sessionId) {
        if (hasSession()) {
            getSession().queryMessages(sessionType, sessionId);
        }
    }

    public void queryMessagesRange(final SessionTypeEnum sessionType, final String sessionId, final long fromTime, final long toTime) {
        if (hasSession()) {
            getSession().queryMessagesRange(sessionType, sessionId, fromTime, toTime);
        }
    }

    /**
     * Replaces the searcher that every later call forwards to; passing null turns all forwarding
     * off.
     */
    public synchronized void setSession(SessionSearcher session) {
        this.session = session;
    }

    public static class DelegateHolder {
        public static final SearchDelegate INSTANCE = new SearchDelegate();
    }

}
