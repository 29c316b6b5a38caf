// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): callbacks of an audio recording.
package com.netease.nimlib.sdk.media.record;

import java.io.File;

public interface IAudioRecordCallback {
    void onRecordReady();

    void onRecordStart(File file, RecordType type);

    void onRecordSuccess(File file, long length, RecordType type);

    void onRecordFail();

    void onRecordCancel();

    void onRecordReachedMaxTime(int maxSeconds);
}
