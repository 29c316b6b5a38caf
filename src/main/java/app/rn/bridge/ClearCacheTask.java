/*
 * Runs the clear-cache action by emptying both cache folders depth first, then closing the dialog
 * and resolving the promise with the size computed afterwards. Any exception rejects the promise
 * instead and leaves the dialog open.
 */
package app.rn.bridge;

import android.app.Activity;
import android.app.Dialog;

import com.facebook.react.bridge.Promise;

import app.coroutine.context.CommonParams;

import java.io.File;

/**
 * Empties the app's internal and external cache folders, closes the confirm dialog and resolves
 * with the cache size left, e.g. "0K".
 */
public final class ClearCacheTask implements Runnable {
    public final Activity activity;
    public final Promise promise;
    public final Dialog dialog;

    public ClearCacheTask(Activity activity, Promise promise, Dialog dialog) {
        this.activity = activity;
        this.promise = promise;
        this.dialog = dialog;
    }

    @Override
    final public void run() {
        try {
            deleteChildren(activity.getCacheDir());
            deleteChildren(activity.getExternalCacheDir());
            dialog.dismiss();
            promise.resolve(CommonParams.getTotalCacheSize(activity));
        } catch (Exception ex) {
            promise.reject(ex);
        }
    }

    private static void deleteChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied before its own delete, since File.delete removes only empty
            // folders; failed deletes are not reported, and their files stay in the returned size.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
