/*
 * Keeps app-wide download state in static fields and provides the install step for a finished APK.
 * showDialog asks the user on a live screen, and if they agree it calls install, which hands the
 * file to the system installer.
 */
package app.install.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.MessageDialog;

/**
 * Downloads files one at a time (an app update, or a file a link asks for): while one runs,
 * further urls wait in pendingUrls. A finished APK is offered for install on the top screen.
 */
public class DownloadHelper {
    public static final String TAG = "DownloadHelper";
    public static Context appContext;
    public static DownloadHelper instance;
    /** True from the start of a download until it succeeds or fails. */
    public static volatile boolean downloading;
    /** Told the progress of the running download. */
    public static DownloadListener listener;

    public final List<String> pendingUrls = new ArrayList<>();
    public String apkUrl;
    public String apkPath;

    /** Progress of the running download; callers override only what they show. */
    public interface DownloadListener {
        default void onProgress(long current, long total) {
        }
    }

    /** Told when the user answers the install dialog. */
    public interface DownloadListener2 {
    }

    /**
     * Asks on the given screen whether to install the downloaded APK at path, and opens the
     * system installer when the user agrees.
     */
    public static void showDialog(final BaseActivity activity, final String path, DownloadListener2 answerListener) {
        // A finishing screen should not show a new dialog, and a null path has no file to install,
        // so in both cases it returns without asking.
        if (activity == null || activity.isFinishing() || path == null) {
            return;
        }
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setContentText("下载完成，是否立即安装？");
        dialog.setPositiveButton("安装", v -> {
            // The dialog closes before the installer opens, so it is not left showing.
            dialog.dismiss();
            install(activity, new File(path));
        });
        dialog.show();
    }

    /** Opens the system installer for the APK file. */
    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets install start the installer from any context, not only an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N, passing a file uri to another app throws, so a content uri from
        // FileProvider is used and read access is granted to the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus .fileprovider, so a provider with that exact
            // authority has to be declared for this call to resolve the file.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
