// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): filter applied to messages fetched from history.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
