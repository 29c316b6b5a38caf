/*
 * Chains three stores over one directory: the existence check first, then the file-backed store,
 * then the fallback.
 */
package com.sdk.engine.conf.store;

import android.content.Context;

import com.sdk.engine.core.chain.HandlerChain;

public final class CompositeConfStore extends HandlerChain {

	public CompositeConfStore(String dir, Context ctx) {
		super(new ExistenceConfStore(dir), new FileConfStore(dir, ctx), new FallbackConfStore(dir));
	}

}
