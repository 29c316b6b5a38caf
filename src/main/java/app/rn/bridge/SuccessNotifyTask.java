/*
 * Requests read and write access to external storage, then hands the module and video path to
 * VideoAuthPlayCallback, which receives the permission outcome; nothing plays from this task
 * itself.
 */
package app.rn.bridge;

import android.Manifest;

import com.melvania.velrerex.rn.ApiModule;

import app.ui.permission.PermissionHelper;

/**
 * Asks for storage access, then plays the given video in the auth playback screen.
 */
public final class SuccessNotifyTask implements Runnable {
    public final ApiModule module;
    public final String path;

    public SuccessNotifyTask(ApiModule module, String path) {
        this.module = module;
        this.path = path;
    }

    @Override
    final public void run() {
        PermissionHelper.requestPermissions(new VideoAuthPlayCallback(module, path),
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
