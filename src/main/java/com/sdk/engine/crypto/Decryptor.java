package com.sdk.engine.crypto;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decryptor could decrypt ciphertext with given key or key-info.
 *
 */
public interface Decryptor extends KeyInfo {

    /**
     * Decrypt given ciphertext stream.
     *
     * @param input ciphertext stream
     * @return cleartext
     */
    byte[] decryptStream(InputStream input) throws IOException;

    /**
     * Decrypt ciphertext with given args.
     *
     * @param ciphertext ciphertext
     * @return cleartext
     */
    byte[] decrypt(byte[] ciphertext);

    /**
     * Decrypt ciphertext with given args.
     *
     * @param ciphertext ciphertext
     * @return cleartext
     */
    String decryptString(String ciphertext);
}
