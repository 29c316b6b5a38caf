// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): session states. Callers switch on ordinals
// (2 READY, 4 STREAMING, 5 SHUTDOWN, 6 IOERROR, 15 AUDIO_RECORDING_FAIL, 16 OPEN_CAMERA_FAIL); the unnamed-by-callers
// slots in between are kept so those positions hold.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    UNKNOWN, PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, DISCONNECTED, CAMERA_SWITCHED, STARTED,
    RESERVED_10, RESERVED_11, RESERVED_12, RESERVED_13, RESERVED_14, AUDIO_RECORDING_FAIL, OPEN_CAMERA_FAIL
}
