/*
 * Static holder with no instances: the checker is created once, when this class loads, and every
 * caller shares it.
 */
package app.permission.core;

import app.permission.core.check.PermissionChecker;

/**
 * Entry point of the permission helpers: holds the shared checker that tells whether runtime
 * permissions are granted. Callers cast it to PermissionChecker to query it.
 */
public final class PermissionManager {

    /** The shared permission checker. */
    public static final Object checker = new PermissionChecker();

    private PermissionManager() {
    }
}
