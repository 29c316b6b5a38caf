// Stand-in for the risk engine's package helper (com.sdk.engine.log2.PackageUtils): reads the PackageManager.
package com.sdk.engine.log2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.sdk.engine.log2.crypto.Hasher;

import java.util.ArrayList;
import java.util.List;

public final class PackageUtils {
    private PackageUtils() {}

    /** The package's info (with signatures when asked), or null when it is not installed. */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, boolean withSignatures) {
        if (pm == null || packageName == null) return null;
        try {
            return pm.getPackageInfo(packageName, withSignatures ? PackageManager.GET_SIGNATURES : 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Installed packages visible to this app; empty on failure. */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        if (context == null) return new ArrayList<>();
        try {
            return context.getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** MD5 of the package's first signing certificate, "" when unknown. */
    public static String describePackage(Context context, String packageName) {
        if (context == null) return "";
        PackageInfo info = getPackageInfo(context.getPackageManager(), packageName, true);
        Signature[] signatures = info == null ? null : info.signatures;
        return signatures == null || signatures.length == 0 ? "" : Hasher.digest(signatures[0].toByteArray());
    }

    /** This app's key: its package name with its signing certificate digest. */
    public static String getAppKey(Context context) {
        String pkg = context.getPackageName();
        return pkg + ":" + describePackage(context, pkg);
    }
}
