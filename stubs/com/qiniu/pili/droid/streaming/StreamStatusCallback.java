// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): StreamStatusCallback.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
}
