/*
 * Callback base where only onSuccess must be written; failures are ignored by default.
 */
package app.ui.permission;

public abstract class PermissionCallback extends BasePermissionCallback {
    @Override
    public abstract void onSuccess();

    @Override
    public void onFailed() {
    }
}
