// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): StreamingState.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    ;
}
