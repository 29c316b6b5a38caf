// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): PLVideoSaveListener.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onProgressUpdate(float percentage);

    void onSaveVideoCanceled();

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoSuccess(String path);
}
