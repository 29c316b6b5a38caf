/*
 * Pairs an array of permissions with the listener for their result; both fields are public and can
 * be reassigned.
 */
package app.ui.permission;

public class PermissionRequest {
    /**
     * 权限
     */
    public String[] permissions;

    /**
     * 回调
     */
    public PermissionResultListener callback;

    public PermissionRequest(String[] permissions, PermissionResultListener callback) {
        this.permissions = permissions;
        this.callback = callback;
    }
}
