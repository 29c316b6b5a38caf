package com.sdk.engine.crypto;

/**
 * Encryptor could encrypt cleartext into ciphertext with given args.
 *
 */
public interface Encryptor extends KeyInfo {

    /**
     * Encrypt cleartext with given args.
     *
     * @param cleartext source, raw bytes
     * @return encrypted bytes
     */
    byte[] encrypt(byte[] cleartext);

    /**
     * Encrypt cleartext into ciphertext.
     *
     * @param cleartext cleartext
     * @return ciphertext
     */
    String encryptString(String cleartext);
}
