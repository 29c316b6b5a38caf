// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): direction of a history query from its anchor message.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
