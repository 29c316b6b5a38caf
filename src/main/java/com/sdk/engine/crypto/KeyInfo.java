package com.sdk.engine.crypto;

/**
 * Key information interface, which could return key bytes
 * and key length.
 *
 */
public interface KeyInfo {

    /**
     * Return key bytes.
     *
     * @return key bytes
     */
    byte[] getKey();

    /**
     * Return length of key.
     *
     * @return length of key
     */
    int getKeyLength();

}
