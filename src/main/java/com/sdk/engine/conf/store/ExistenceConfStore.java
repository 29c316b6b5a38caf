/*
 * Readiness check that picks the next handler's mode by whether sdk.conf exists, then defers to
 * that handler.
 */
package com.sdk.engine.conf.store;

import com.sdk.engine.core.chain.GuardedHandler;

import java.io.File;

public final class ExistenceConfStore extends GuardedHandler {

	private final String confPath;

	public ExistenceConfStore(final String dir) {
        this.confPath = ConfPaths.resolveConfPath(dir);
    }

    @Override
    public final boolean isReady() {
        if (next == null) {
            return false;
        }
        // An existing file selects the secondary mode and a missing one the tertiary; with no next
        // handler, readiness is false.
        if (new File(confPath).exists()) {
            next.useSecondary();
        } else {
            next.useTertiary();
        }
        return next.isReady();
    }

}
