/*
 * Bundles an AES SecretKeySpec with an optional IV, a separate byte array and a length, and
 * forwards the java.security.Key methods to the spec. Equality compares the spec and the IV
 * contents only, so the extra bytes and the length play no part.
 */
package com.sdk.engine.crypto;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesKey implements Key {

    private final byte[] iv;
    private final SecretKeySpec keySpec;
    private final byte[] keyBytes;
    private final int keyLength;

    public AesKey(SecretKeySpec secretKeySpec, byte[] iv, byte[] keyBytes, int keyLength) {
        this.iv = iv;
        this.keySpec = secretKeySpec;
        this.keyBytes = keyBytes;
        this.keyLength = keyLength;
    }

    public final IvParameterSpec getIv() {
        // Makes a new IvParameterSpec on every call; its constructor throws when iv is null, as it
        // is for keys from createKey.
        return new IvParameterSpec(iv);
    }

    public final SecretKeySpec getKeySpec() {
        return keySpec;
    }

    public final byte[] getKeyBytes() {
        return keyBytes;
    }

    public final int getKeyLength() {
        return keyLength;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AesKey)) {
            return false;
        }
        AesKey other = ((AesKey) object);
        // Arrays.equals counts two null IVs as equal.
        return keySpec.equals(other.keySpec) && Arrays.equals(iv, other.iv);
    }

    @Override
    public final String getAlgorithm() {
        return keySpec.getAlgorithm();
    }

    @Override
    public final byte[] getEncoded() {
        return keySpec.getEncoded();
    }

    @Override
    public final String getFormat() {
        return keySpec.getFormat();
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

}
