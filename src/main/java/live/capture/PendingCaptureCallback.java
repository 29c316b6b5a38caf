/*
 * Permission callback that, once permission is granted, starts the mission activity through
 * AVChatHelper with the weak reference, paths and key given at construction.
 */
package live.capture;

import app.avchat.AVChatHelper;
import app.ui.permission.PermissionCallback;

import java.lang.ref.WeakReference;

public class PendingCaptureCallback extends PermissionCallback {

    public final String[] paths;
    public final String key;
    public final WeakReference callbackRef;

    public PendingCaptureCallback(WeakReference callbackRef, String[] paths, String key) {
        this.callbackRef = callbackRef;
        this.paths = paths;
        this.key = key;
    }

    @Override
    public void onSuccess() {
        AVChatHelper.startMissionActivity(callbackRef, paths, key);
    }

}
