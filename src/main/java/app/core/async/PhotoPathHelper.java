/*
 * Works out one photo file location when the helper is built and hands it out twice. newPhotoPath
 * also creates the folder, while getPhotoPath only returns the path. Call newPhotoPath before the
 * camera writes, because the folder may not exist yet.
 */
package app.core.async;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The file a camera shot is written to. The path is fixed for the helper, so the screen that
 * hands it to the camera and the result handler that reads the shot back get the same file; a
 * new shot overwrites the previous one.
 */
public class PhotoPathHelper {
    private static final String PHOTO_NAME = "camera_photo.jpg";

    private final File photoFile;

    public PhotoPathHelper(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // No external storage mounted: the app's private files folder.
            dir = new File(context.getFilesDir(), "pictures");
        }
        // Helpers built from the same context all point to the same file.
        photoFile = new File(dir, PHOTO_NAME);
    }

    /** The shot's path, its folder created if missing. */
    public String newPhotoPath() {
        File dir = photoFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return photoFile.getAbsolutePath();
    }

    /** The path of the shot taken last. */
    public String getPhotoPath() {
        // Returns the same path even when no shot has been taken, so the file may not exist.
        return photoFile.getAbsolutePath();
    }
}
