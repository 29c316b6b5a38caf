// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): StreamingEnv.
package com.qiniu.pili.droid.streaming;

public class StreamingEnv {
}
