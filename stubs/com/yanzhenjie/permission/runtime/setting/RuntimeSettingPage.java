// Stand-in for AndPermission's settings page helper (com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage):
// the device maker's name, whether an intent resolves, and the app-details settings intent.
package com.yanzhenjie.permission.runtime.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.yanzhenjie.permission.source.Source;

import java.util.Locale;

/**
 * Has no start method, unlike AndPermission, where RuntimeSettingPage.start picks a maker-specific
 * permission page by MARK and falls back to defaultApi; there hasActivity and defaultApi are
 * private.
 */
public class RuntimeSettingPage {
    public static final String MARK = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);

    public final Source mSource;

    public RuntimeSettingPage(Source source) {
        this.mSource = source;
    }

    public static boolean hasActivity(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static Intent defaultApi(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
