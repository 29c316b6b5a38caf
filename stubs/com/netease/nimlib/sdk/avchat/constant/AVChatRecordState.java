// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): outcome of a call as kept in the call-record message.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected, Canceled
}
