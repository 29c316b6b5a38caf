/*
 * Outcome contract that callers here invoke as onSuccess or onFailed, followed by onCompleted.
 */
package app.ui.permission;

public interface PermissionCallbacks {
    void onSuccess();

    void onFailed();

    void onCompleted();
}
