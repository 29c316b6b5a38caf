// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): microphone capture options, stored as set.
package com.qiniu.pili.droid.streaming;

import android.media.MediaRecorder;

public class MicrophoneStreamingSetting {
    private boolean bluetoothSco, captureAudioFrameOnly, aecEnabled;
    private int audioSource = MediaRecorder.AudioSource.MIC;

    public MicrophoneStreamingSetting setBluetoothSCOEnabled(boolean v) { bluetoothSco = v; return this; }
    public MicrophoneStreamingSetting setCaptureAudioFrameOnly(boolean v) { captureAudioFrameOnly = v; return this; }
    public MicrophoneStreamingSetting setAECEnabled(boolean v) { aecEnabled = v; return this; }
    public MicrophoneStreamingSetting setAudioSource(int source) { audioSource = source; return this; }
}
