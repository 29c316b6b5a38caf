// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): frame pixel-format codes.
package com.qiniu.pili.droid.streaming.av.common;

public class PLFourCC {
    public static final int FOURCC_I420 = 0x30323449;
    public static final int FOURCC_NV21 = 0x3132564E;
}
