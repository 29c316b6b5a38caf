// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): a control command (mute, switch to video, ...) sent by the other party.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatControlEvent extends AVChatCommonEvent {
    private final byte controlCommand;

    public AVChatControlEvent(long chatId, String account, byte controlCommand) {
        super(chatId, account);
        this.controlCommand = controlCommand;
    }

    public byte getControlCommand() { return controlCommand; }
}
