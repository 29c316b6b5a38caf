// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): another client of this account answered an incoming call.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatOnlineAckEvent extends AVChatCommonEvent {
    private final AVChatEventType event;
    private final int clientType;

    public AVChatOnlineAckEvent(long chatId, String account, AVChatEventType event, int clientType) {
        super(chatId, account);
        this.event = event;
        this.clientType = clientType;
    }

    public AVChatEventType getEvent() { return event; }

    public int getClientType() { return clientType; }
}
