/*
 * Builds AES encryptors and decryptors from the factory's Bundle, and each one sets up a
 * javax.crypto Cipher on first use. The constructors turn the Bundle's key and version byte arrays
 * into an AesKey when both are non-empty. Otherwise initCipher asks CipherKeys.loadAesKey to build
 * one from the key-parts string. Every public operation calls initCipher first, so the cipher, key
 * bytes and key length are set on the first successful call and reused afterwards. Key and cipher
 * failures are logged and become null or empty results instead of being thrown.
 */
package com.sdk.engine.crypto;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipherFactory extends CipherFactory {

    public AesCipherFactory(Bundle args) {
        super(args);
    }

    @Override
    public final Encryptor createEncryptor() {
        // A new encryptor is made on each call; getEncryptor in CipherFactory keeps the first one.
        return new AesEncryptor(args);
    }

    @Override
    public final Decryptor createDecryptor() {
        return new AesDecryptor(args);
    }

    /**
     * The inherited AtomicBoolean value is the ready flag: it turns true once initCipher has built
     * the cipher, and then stays true.
     */
    public static final class AesEncryptor extends AtomicBoolean implements Encryptor {
        private Cipher cipher;
        private byte[] keyBytes;
        private int keyLength;
        /**
         * Pending key, consumed and cleared by initCipher, after which keyBytes and keyLength hold
         * what is still needed.
         */
        private AesKey keySpec;
        /**
         * JSON key-parts string, used by initCipher only when the Bundle held no usable key bytes.
         */
        private String keyParts;

        public AesEncryptor(Bundle args) {
            if (args != null) {
                keyParts = args.getString(ARG_KEY_PARTS);
                byte[] key = args.getByteArray(ARG_KEY_STR);
                byte[] version = args.getByteArray(ARG_KEY_IV);
                // Both arrays must be non-empty; otherwise keySpec stays null and initCipher falls
                // back to keyParts.
                if (key != null && key.length != 0 &&
                        version != null && version.length != 0) {
                    keySpec = createKey(key, version);
                }
            }
        }

        /**
         * Synchronized so that racing first calls build the cipher once. When the key can't be
         * loaded, the flag stays false and the next call tries again.
         */
        private synchronized void initCipher() throws InvalidKeyException, KeyUnavailableException, NoSuchAlgorithmException, NoSuchPaddingException {
            if (this.get()) {
                return;
            }
            if (keySpec == null) {
                // The false flag selects the key-parts path, which yields null for empty or
                // malformed parts.
                if ((keySpec = CipherKeys.loadAesKey(false, keyParts)) == null) {
                    throw new KeyUnavailableException(String.format("%s get key failed!", ALG_AES));
                }
            }
            cipher = Cipher.getInstance(StringDecoder.decode(AES_CONFIG));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec.getKeySpec());
            keyBytes = keySpec.getKeyBytes();
            keyLength = keySpec.getKeyLength();
            // Cleared once used, so this instance no longer holds the AesKey.
            keySpec = null;
            this.set(true);
        }

        @Override
        public final String encryptString(String cleartext) {
            if (TextUtils.isEmpty(cleartext)) {
                return null;
            }
            byte[] bytes = null;
            try {
                initCipher();
                // getBytes uses the default charset, the same one AesDecryptor.decryptString
                // decodes with.
                bytes = cipher.doFinal(cleartext.getBytes());
            } catch (GeneralSecurityException | KeyUnavailableException gse) {
                Logger.warnThrowable("AECipher", gse);
            }
            // bytes is still null after a failure, so the result is null rather than an empty
            // Base64 string.
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }

        @Override
        public final byte[] encrypt(byte[] cleartext) {
            // Empty input and any failure both give an empty array, so the result alone can't tell
            // them apart.
            if (cleartext == null || cleartext.length == 0) {
                return new byte[0];
            }
            try {
                initCipher();
                return cipher.doFinal(cleartext);
            } catch (GeneralSecurityException | KeyUnavailableException gse) {
                Logger.warnThrowable("AECipher", gse);
            }
            return new byte[0];
        }

        @Override
        public final byte[] getKey() {
            try {
                initCipher();
            } catch (GeneralSecurityException | KeyUnavailableException gse) {
                Logger.warnThrowable("AECipher", gse);
            }
            // Still null if initCipher failed. For a key that came from the Bundle, this is the
            // array createKey stored as the AesKey's key bytes, which is the Bundle's version
            // array.
            return keyBytes;
        }

        @Override
        public final int getKeyLength() {
            try {
                initCipher();
            } catch (GeneralSecurityException | KeyUnavailableException gse) {
                Logger.warnThrowable("AECipher", gse);
            }
            // 0 when initialization failed, since the field is never assigned otherwise; for a
            // Bundle key it is the length of k, e.g. 16 for a 16-byte key.
            return keyLength;
        }
    }

    /**
     * Same lifecycle as AesEncryptor, with the cipher in DECRYPT_MODE.
     */
    public static final class AesDecryptor extends AtomicBoolean implements Decryptor {
        private Cipher cipher;
        private byte[] keyBytes;
        private int keyLength;
        private AesKey keySpec;
        private String keyParts;

        public AesDecryptor(Bundle args) {
            if (args != null) {
                keyParts = args.getString(ARG_KEY_PARTS);
                byte[] key = args.getByteArray(ARG_KEY_STR);
                byte[] version = args.getByteArray(ARG_KEY_IV);

                if (key != null && key.length != 0 &&
                        version != null && version.length != 0) {
                    keySpec = createKey(key, version);
                }
            }
        }

        private synchronized void initCipher() throws KeyUnavailableException, NoSuchPaddingException,
                NoSuchAlgorithmException, InvalidKeyException {
            if (this.get()) {
                return;
            }
            if (keySpec == null) {
                if ((keySpec = CipherKeys.loadAesKey(false, keyParts)) == null) {
                    throw new KeyUnavailableException(String.format("%s get key failed!", ALG_AES));
                }
            }
            cipher = Cipher.getInstance(StringDecoder.decode(AES_CONFIG));
            cipher.init(Cipher.DECRYPT_MODE, keySpec.getKeySpec());
            keyBytes = keySpec.getKeyBytes();
            keyLength = keySpec.getKeyLength();
            keySpec = null;
            this.set(true);
        }

        @Override
        public final byte[] decryptStream(InputStream input) throws IOException {
            ByteArrayOutputStream os = null;
            try {
                byte[] result;
                os = new ByteArrayOutputStream();
                // initCipher runs inside the try, so a key failure still reaches the finally
                // block; an IOException from reading input propagates to the caller.
                initCipher();
                // pipeStream closes its CipherOutputStream before returning, which writes the
                // final block into os, so toByteArray next sees the full cleartext.
                CipherFactory.pipeStream(input, os, cipher, DEFAULT_BUFFER_SIZE);
                result = os.toByteArray();
                return result;
            } catch (GeneralSecurityException | KeyUnavailableException gse) {
                Logger.warnThrowable("AECipher", gse);
            } finally {
                IoUtils.closeQuietly(os);
            }
            // Reached only after a key or cipher failure; input is left open here.
            return new byte[0];
        }

        @Override
        public final byte[] decrypt(byte[] ciphertext) {
            if (ciphertext == null || ciphertext.length == 0) {
                return new byte[0];
            }
            try {
                initCipher();
                return cipher.doFinal(ciphertext);
            } catch (GeneralSecurityException | KeyUnavailableException gse) {
                Logger.warnThrowable("AECipher", gse);
            }
            return new byte[0];
        }

        @Override
        public final String decryptString(String ciphertext) {
            if (TextUtils.isEmpty(ciphertext)) {
                return null;
            }
            try {
                initCipher();
                // Base64 is decoded with NO_WRAP to match encryptString's output.
                byte[] encryptBytes = Base64.decode(ciphertext, Base64.NO_WRAP);
                byte[] bytes = cipher.doFinal(encryptBytes);
                return new String(bytes);
            } catch (GeneralSecurityException | KeyUnavailableException gse) {
                Logger.warnThrowable("AECipher", gse);
            }
            return null;
        }

        @Override
        public final byte[] getKey() {
            try {
                initCipher();
            } catch (GeneralSecurityException | KeyUnavailableException gse) {
                Logger.warnThrowable("AECipher", gse);
            }
            return keyBytes;
        }

        @Override
        public final int getKeyLength() {
            try {
                initCipher();
            } catch (GeneralSecurityException | KeyUnavailableException gse) {
                Logger.warnThrowable("AECipher", gse);
            }
            return keyLength;
        }
    }

    /**
     * k becomes an AES SecretKeySpec with a null IV; version becomes the AesKey's key bytes and
     * k.length its key length. A null k gives null, which the constructors never pass, since they
     * first check for a non-empty array.
     */
    public static AesKey createKey(byte[] k, byte[] version) {
        if (k == null) {
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(k, ALG_AES);
        return new AesKey(secretKeySpec, null, version, k.length);
    }
}
