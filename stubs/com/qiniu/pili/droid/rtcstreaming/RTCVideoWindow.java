// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCVideoWindow.
package com.qiniu.pili.droid.rtcstreaming;

public class RTCVideoWindow {
}
