// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): PLMediaFile.
package com.qiniu.pili.droid.shortvideo;

public class PLMediaFile {
}
