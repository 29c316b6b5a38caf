// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): AVChatVideoFrame, handed to state observers (no fields are read by the app).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
}
