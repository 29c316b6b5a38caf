// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): e_2.
package com.qiniu.pili.droid.shortvideo.f;

public class e_2 {
}
