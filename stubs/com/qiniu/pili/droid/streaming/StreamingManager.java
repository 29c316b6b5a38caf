// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): StreamingManager.
package com.qiniu.pili.droid.streaming;

public class StreamingManager {
}
