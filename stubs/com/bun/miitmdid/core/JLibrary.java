// Stand-in for the MSA OAID SDK's native loader (com.bun.miitmdid.core.JLibrary): remembers that it was initialised.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static volatile Context context;

    public static void InitEntry(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
