// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), an internal (obfuscated-name) class: a_2, the SDK log.
package com.netease.nimlib.k.b.b;

import android.util.Log;

public final class a_2 {

    private a_2() {
    }

    /** Writes an info line of the SDK log (Logcat). */
    public static void c(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
