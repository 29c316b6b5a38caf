// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): AudioMixer.
package com.qiniu.pili.droid.streaming.microphone;

public class AudioMixer {
}
