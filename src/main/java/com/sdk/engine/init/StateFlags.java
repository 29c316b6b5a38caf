/*
 * Holds init bit flags under the class lock; markInitialized sets bit value 1.
 */
package com.sdk.engine.init;

public final class StateFlags {
	private static int initFlags;

	public static synchronized void markInitialized() {
		initFlags |= 1;
	}

}
