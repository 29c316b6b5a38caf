// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: CloudHistoryRequest.
package com.netease.nimlib.protocol.request.msg;

import com.netease.nimlib.protocol.request.Request;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.HashSet;
import java.util.Set;

/**
 * A query of a session's history on the server: the filter to drop messages with, whether the
 * local status of each is looked up, whether unread counts are counted, and the uuids of the
 * messages the caller already holds as unread.
 */
public class CloudHistoryRequest extends Request {
    private IMMessageFilter filter;
    private boolean checkStatus;
    private boolean countUnread;
    private final Set<String> uuids = new HashSet<>();

    public IMMessageFilter getFilter() { return filter; }
    public void setFilter(IMMessageFilter filter) { this.filter = filter; }
    public boolean isCheckStatus() { return checkStatus; }
    public void setCheckStatus(boolean checkStatus) { this.checkStatus = checkStatus; }
    public boolean isCountUnread() { return countUnread; }
    public void setCountUnread(boolean countUnread) { this.countUnread = countUnread; }
    public Set<String> getUuids() { return uuids; }
}
