/*
 * Every failure path returns the empty string: a null context, missing meta-data, a missing key,
 * or an exception from the package manager. Callers therefore never get null.
 */
package app.channel.toutiao;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The ad (Toutiao) channel the app was installed from, as the installer package writes it into
 * the manifest meta-data "toutiao_channel"; "" when there is none.
 */
public class ChannelHelper {

    public static String getToutiaoChannel(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get("toutiao_channel");
            // String.valueOf also turns non-string meta-data into text; for example, a number 123
            // becomes "123".
            return channel == null ? "" : String.valueOf(channel);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
