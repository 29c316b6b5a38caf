// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): looks SDK resources up by name in the app's resources, falling back
// to the built-in value the caller gives.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixdetec.bqmmsdk.sdk.BQMM;

public class ResourceHelper {
    private static Context ctx() {
        return BQMM.getInstance().getApplicationContext();
    }

    public static int getResourceId(String type, String name) {
        Context c = ctx();
        return c == null ? 0 : c.getResources().getIdentifier(name, type, c.getPackageName());
    }

    public static int getColor(String name, int fallback) {
        int id = getResourceId("color", name);
        return id == 0 ? fallback : ctx().getResources().getColor(id);
    }

    public static int getDimension(String name, int fallback) {
        int id = getResourceId("dimen", name);
        return id == 0 ? fallback : ctx().getResources().getDimensionPixelSize(id);
    }

    public static String getString(String name, String fallback, Object... args) {
        int id = getResourceId("string", name);
        String s = id == 0 ? fallback : ctx().getResources().getString(id);
        return args == null || args.length == 0 || s == null ? s : String.format(s, args);
    }

    public static Drawable getDrawable(String name, Drawable fallback) {
        int id = getResourceId("drawable", name);
        return id == 0 ? fallback : ctx().getResources().getDrawable(id);
    }
}
