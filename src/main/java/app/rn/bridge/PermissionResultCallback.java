/*
 * Replays a permission result saved earlier to the host's current permission listener; the
 * arguments passed to invoke are ignored.
 */
package app.rn.bridge;

import com.facebook.react.bridge.Callback;

/**
 * A stored permission result, delivered when the activity resumes: the host's permission listener
 * gets it, and is dropped once it reports the request done.
 */
public final class PermissionResultCallback implements Callback {
    public final ReactActivityHost host;
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionResultCallback(ReactActivityHost host, int requestCode, String[] permissions, int[] grantResults) {
        this.host = host;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public void invoke(Object... args) {
        // The listener is cleared only when it returns true. One that returns false stays
        // registered for later results, and with no listener the stored result is dropped.
        if (host.permissionListener != null
                && host.permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            host.permissionListener = null;
        }
    }
}
