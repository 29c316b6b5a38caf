// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): AudioSourceCallback.
package com.qiniu.pili.droid.streaming;

public interface AudioSourceCallback {
}
