package app.ui.permission;

/**
 * Wraps a PermissionCallback so requestOverlayPermission can attach it to the overlay request.
 */
public final class PermissionCallbackHolder {
    public final PermissionCallback callback;

    public PermissionCallbackHolder(PermissionCallback callback) {
        this.callback = callback;
    }
}
