// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): PLFourCC.
package com.qiniu.pili.droid.streaming.av.common;

public class PLFourCC {
}
