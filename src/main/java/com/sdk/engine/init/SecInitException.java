/*
 * Checked exception for a failed SDK init. Its message is "SEC init failed." followed by either
 * code 1002 or the given component text.
 */
package com.sdk.engine.init;

public final class SecInitException extends Exception {

	public SecInitException() {
		super(String.format("%s init failed. code:%s", "SEC", 1002));
	}

	public SecInitException(String component) {
		super(String.format("%s init failed. %s", "SEC", component));
	}

}
