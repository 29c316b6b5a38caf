// Stand-in for China Mobile's one-key login helper (com.cmic.gen.sdk.auth.GenAuthnHelper): one helper per process,
// it keeps the theme it is given and the pre-fetched number scrip, which delScrip drops. It never signs anyone in.
package com.cmic.gen.sdk.auth;

import android.content.Context;

public class GenAuthnHelper {
    private static GenAuthnHelper instance;
    private final Context context;
    private Object themeConfig;
    private String scrip;

    private GenAuthnHelper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) instance = new GenAuthnHelper(context);
        return instance;
    }

    public void setAuthThemeConfig(Object themeConfig) {
        this.themeConfig = themeConfig;
    }

    /** Drops the cached pre-login scrip, so the next login has to fetch one again. */
    public void delScrip() {
        scrip = null;
    }
}
