// Stand-in for the risk engine's key-part cipher factory (com.sdk.engine.crypto.KeyFactory): AES ciphers from the
// factory arguments, and AES keys built from raw key, IV and version bytes.
package com.sdk.engine.crypto;

import android.os.Bundle;

import javax.crypto.spec.SecretKeySpec;

public final class KeyFactory extends CipherFactory {
    private final AesCipherFactory aes;

    public KeyFactory(Bundle args) {
        super(args);
        aes = new AesCipherFactory(args);
    }

    @Override
    public Encryptor createEncryptor() {
        return aes.createEncryptor();
    }

    @Override
    public Decryptor createDecryptor() {
        return aes.createDecryptor();
    }

    /** AES key of k with the given IV (may be null) and version bytes; null without key bytes. */
    public static AesKey build(byte[] k, byte[] iv, byte[] version) {
        if (k == null || k.length == 0) return null;
        return new AesKey(new SecretKeySpec(k, "AES"), iv, version, k.length);
    }
}
