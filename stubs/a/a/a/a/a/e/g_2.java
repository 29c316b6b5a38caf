// Stand-in for an outside SDK's obfuscated logger (a.a.a.a.a.e.g): leveled lines with a tag,
// written to the Android log.
package a.a.a.a.a.e;

import android.util.Log;

public class g_2 {
    /** Debug line. */
    public void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Info line. */
    public void c(String tag, String msg) {
        Log.i(tag, msg);
    }
}
