package app.ui.permission;

import com.yanzhenjie.permission.Action;

/**
 * Wraps a PermissionCallback so requestOverlayPermission can attach it to the overlay request: the
 * request's granted action calls the callback's onSuccess.
 */
public final class PermissionCallbackHolder implements Action<Void> {
    public final PermissionCallback callback;

    public PermissionCallbackHolder(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(Void data) {
        callback.onSuccess();
    }
}
