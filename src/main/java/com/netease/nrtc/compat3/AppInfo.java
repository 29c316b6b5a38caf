/*
 * Reads the host application's display label and package name from the PackageManager. Each lookup
 * catches every exception and falls back to a fixed placeholder string, so callers never receive
 * null.
 */
package com.netease.nrtc.compat3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    /**
     * [获取应用程序名称]
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();

        String appName = null;
        // 1、无论如何都尝试从PackageInfo方式获取，
        try {
            // The label is resolved through its resource id; a zero or missing id makes getString
            // throw, which is caught and leaves appName null for the second attempt.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                appName = context.getResources().getString(packageInfo.applicationInfo.labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2、获取ApplicationInfo方式
        if (appName == null) {
            try {
                // The second attempt asks the PackageManager for the label directly; the cast sits
                // inside the try, so a non-String label is also caught and falls through to the
                // placeholder.
                appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (appName == null) {
            appName = "un_know_app_name";
        }
        return appName;
    }

    public static String getPackageName(Context context) {
        PackageInfo packageInfo;
        String packageName = null;

        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (packageName == null) {
            packageName = "un_know_package_name";
        }

        return packageName;
    }
}
