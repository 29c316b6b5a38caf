// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): StreamingPreviewCallback.
package com.qiniu.pili.droid.streaming;

public interface StreamingPreviewCallback {
}
