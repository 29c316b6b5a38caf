// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): watermark settings (none are read by callers).
package com.qiniu.pili.droid.streaming;

public class WatermarkSetting {
}
