// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): CameraStreamingSetting.
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {
}
