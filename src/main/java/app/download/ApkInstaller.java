/*
 * Starts a DownloadManager download of url into the public Downloads directory under a fixed file
 * name, then saves the returned download id in the version_dp preferences under download_id.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.melvania.velrerex.MainApplication;

import app.support.PrefsStore;

import java.util.Objects;

public class ApkInstaller {
    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
    }

    public static void startDownload(Context context, String url, String title) {
        DownloadManagerHolder instance = DownloadManagerHolder.getInstance(context);
        Objects.requireNonNull(instance);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 3 is NETWORK_MOBILE (1) | NETWORK_WIFI (2), so either network may be used, while roaming
        // is turned off below.
        request.setAllowedNetworkTypes(3);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "app_loveclub.apk");
        request.setTitle(title);
        request.setDescription("\u4e0b\u8f7d\u5b8c\u6210\u540e\u70b9\u51fb\u6253\u5f00");
        // enqueue returns the new download's id; context is replaced only after this point, so a
        // null context has already thrown in DownloadManagerHolder.getInstance if no holder
        // existed yet.
        long enqueue = instance.downloadManager.enqueue(request);
        if (context == null) {
            context = MainApplication.appContext;
        }
        Long id = Long.valueOf(enqueue);
        // id is always a non-null Long here, so only the final putLong branch runs; e.g. id 42 is
        // stored as the long 42.
        if (id != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("version_dp", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if ((Object) id instanceof String) {
                edit.putString("download_id", (String) (Object) id);
            } else if ((Object) id instanceof Integer) {
                edit.putInt("download_id", ((Integer) (Object) id).intValue());
            } else if ((Object) id instanceof Boolean) {
                edit.putBoolean("download_id", ((Boolean) (Object) id).booleanValue());
            } else if ((Object) id instanceof Float) {
                edit.putFloat("download_id", ((Float) (Object) id).floatValue());
            } else {
                edit.putLong("download_id", id.longValue());
            }
            PrefsStore.EditorCompat.apply(edit);
        }
    }
}
