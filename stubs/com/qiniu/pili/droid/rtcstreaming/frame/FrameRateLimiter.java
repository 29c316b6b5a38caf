// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): FrameRateLimiter.
package com.qiniu.pili.droid.rtcstreaming.frame;

public class FrameRateLimiter {
}
