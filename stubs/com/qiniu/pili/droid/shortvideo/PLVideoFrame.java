// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): PLVideoFrame.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoFrame {
}
