// Stand-in for the NIM UI kit (com.netease.nim.uikit): AVChatConfigs, the call engine settings
// for a call: whether the server records its video and audio, and the record mode.
package com.netease.nim.uikit.avchatkit.config;

import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

public class AVChatConfigs {

    private final boolean recordVideo;
    private final boolean recordAudio;
    private final int recordMode;

    /** A call the server does not record. */
    public AVChatConfigs() {
        this(false, false, 0);
    }

    public AVChatConfigs(boolean recordVideo, boolean recordAudio, int recordMode) {
        this.recordVideo = recordVideo;
        this.recordAudio = recordAudio;
        this.recordMode = recordMode;
    }

    /** New parameters holding the server recording settings. */
    public AVChatParameters getAvChatParameters() {
        AVChatParameters parameters = new AVChatParameters();
        parameters.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, recordVideo);
        parameters.set(AVChatParameters.KEY_SERVER_AUDIO_RECORD, recordAudio);
        parameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, recordMode);
        return parameters;
    }
}
