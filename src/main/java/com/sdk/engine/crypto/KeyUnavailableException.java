/*
 * Checked exception signalling that a cipher key could not be obtained.
 */
package com.sdk.engine.crypto;

public final class KeyUnavailableException extends Exception {
    public KeyUnavailableException(String message) {
        super(message);
    }
}
