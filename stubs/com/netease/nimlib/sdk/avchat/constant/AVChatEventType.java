// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): the callee's answer to a call, as delivered to the caller.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatEventType {
    CALLEE_ACK_AGREE, CALLEE_ACK_REJECT, CALLEE_ACK_BUSY, CALLEE_ONLINE_CLIENT_ACK_AGREE
}
