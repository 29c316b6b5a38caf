// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): AVCodecType.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    ;
}
