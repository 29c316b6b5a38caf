// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): WatermarkSetting.
package com.qiniu.pili.droid.streaming;

public class WatermarkSetting {
}
