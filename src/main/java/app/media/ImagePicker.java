/*
 * Static helpers that share no state. pickImage hands the request to the PictureSelector library
 * and returns at once; the picks arrive later in the activity's result callback.
 * getKuaishouChannel reads application meta-data and writes what it finds to shared preferences.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.melvania.velrerex.R;

import java.io.File;

/**
 * Small media and file helpers: opening the image picker, locating download files in the app's
 * own storage, and reading the install channel.
 */
public class ImagePicker {

    /**
     * Opens the gallery for images; the picked items come back to the activity's
     * onActivityResult under {@link PictureConfig#CHOOSE_REQUEST} (188).
     *
     * @param maxCount   how many images may be picked; 1 picks a single one
     * @param enableCrop whether the picker offers cropping
     */
    public static void pickImage(Activity activity, int maxCount, boolean enableCrop) {
        // A null or finishing activity could not receive the result, so nothing is opened.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A maxCount above 1 selects multiple mode, and 1 or less selects single mode. The gallery
        // offers camera capture, hides GIFs and returns picks uncompressed.
        PictureSelector.create(activity)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .theme(R.style.picture_default_style)
                .selectionMode(maxCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxCount)
                .isCamera(true)
                .enableCrop(enableCrop)
                .compress(false)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Path of fileName inside the app's download folder (external app storage, or internal storage
     * when that is unavailable). The folder is created; the file itself is not.
     */
    public static String getFilePath(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback to a download folder under getFilesDir().
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // mkdirs also creates every missing parent folder on the way.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A null fileName is treated as an empty name rather than throwing.
        return new File(dir, fileName == null ? "" : fileName).getAbsolutePath();
    }

    /** Deletes a file, or a folder with everything in it; a missing file is ignored. */
    public static boolean deleteFile(File file) {
        // Returns false for null or missing files, so this result alone cannot tell an absent file
        // from a failed delete.
        if (file == null || !file.exists()) {
            return false;
        }
        // File.delete only removes empty folders, so children are deleted depth-first. Their
        // results are ignored; the folder's own delete then returns false if any child remained.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * The kuaishou sub-channel this build was packaged with (the "kuaishou_channel" meta-data of
     * the application), or "" when there is none. A found value is kept in the AGREEMENT_FILE
     * prefs, where the request builders look first.
     */
    public static String getKuaishouChannel(Context context) {
        if (context == null) {
            return "";
        }
        String channel = "";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // Bundle.get keeps the type the manifest value was parsed into; for example, a
                // number-like value arrives as an Integer, and String.valueOf turns it back into
                // text.
                Object value = metaData.get("kuaishou_channel");
                if (value != null) {
                    channel = String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            channel = "";
        }
        // Only a non-empty value is stored, so an empty lookup never clears a channel stored
        // earlier.
        if (!TextUtils.isEmpty(channel)) {
            context.getSharedPreferences("AGREEMENT_FILE", 0).edit()
                    .putString("kuaishou_channel", channel).apply();
        }
        return channel;
    }
}
