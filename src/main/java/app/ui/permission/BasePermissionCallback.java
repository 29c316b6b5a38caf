/*
 * Partial PermissionCallbacks that makes onCompleted optional by giving it an empty body.
 */
package app.ui.permission;

public abstract class BasePermissionCallback implements PermissionCallbacks {
    @Override
    public abstract void onFailed();

    @Override
    public abstract void onSuccess();

    @Override
    public void onCompleted() {
    }
}
