/*
 * Last-resort store in the chain whose get, isReady and execute always throw HandlerException.
 */
package com.sdk.engine.conf.store;

import com.sdk.engine.core.chain.HandlerException;
import com.sdk.engine.core.chain.HandlerNode;

import java.io.File;
import java.util.Map;

public final class FallbackConfStore extends HandlerNode {

	private final String confPath;

	public FallbackConfStore(final String dir) {
        this.confPath = ConfPaths.resolveConfPath(dir);
    }

    @Override
    public final Object get(String key) throws HandlerException {
        throw new HandlerException();
    }

    @Override
    public final boolean isReady() throws HandlerException {
        throw new HandlerException();
    }

    @Override
    public final boolean supports(int flags) throws HandlerException {
        // Succeeds only by delegation. When sdk.conf exists and a next handler is set, that
        // handler is switched to secondary mode and answers; otherwise this node throws, so it
        // never reports support on its own.
        if (new File(confPath).exists() && next != null) {
            next.useSecondary();
            return next.supports(flags);
        }
        throw new HandlerException();
    }

    @Override
    public final boolean execute(int flags, Map map) throws HandlerException {
        throw new HandlerException();
    }

}
