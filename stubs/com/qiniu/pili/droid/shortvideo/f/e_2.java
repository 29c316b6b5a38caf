// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): e_2.
package com.qiniu.pili.droid.shortvideo.f;

public class e_2 {
    /** Debug line of the SDK's log, with its tag. */
    public void b(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    /** Info line of the SDK's log, with its tag. */
    public void c(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
