// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): options sent with a call invitation.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    public String extendMessage;
    public boolean forceKeepCalling;
    /** The sound file of the push (APNs) notice that announces the call. */
    public String pushSound;
}
