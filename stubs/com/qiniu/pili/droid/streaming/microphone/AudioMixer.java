// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): background-music mixer of a session (no file is mixed here).
package com.qiniu.pili.droid.streaming.microphone;

public class AudioMixer {
}
