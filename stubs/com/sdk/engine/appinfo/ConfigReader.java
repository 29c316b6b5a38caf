// Stand-in for the risk engine's config lookup (com.sdk.engine.appinfo.ConfigReader): a module's values come from
// its handler chain; for a plain context the value is the application's manifest <meta-data> entry.
package com.sdk.engine.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sdk.engine.core.Module;
import com.sdk.engine.core.chain.HandlerChain;

public final class ConfigReader {
    private ConfigReader() {}

    /** The value the module's handler chain holds for key, or null. */
    public static String read(Module module, String key) {
        if (module == null || key == null) return null;
        HandlerChain handler = module.getHandler();
        Object value = handler == null ? null : handler.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The application's manifest meta-data value for key, or null. */
    public static String read(Context context, String key) {
        if (context == null || key == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }
}
