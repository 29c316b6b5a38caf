/*
 * Provides RSA encryption and decryption through the CipherFactory interface, passing the
 * factory's args Bundle to an encryptor and a decryptor. Each side reads an optional X.509-encoded
 * key from the "k" entry at construction. On first use, initCipher falls back to
 * CipherKeys.loadRsaKey when no key was parsed, builds a Cipher from a decoded transformation
 * name, initialises it and clears the key field. The AtomicBoolean each class extends records that
 * initialisation is done, and initCipher is synchronized so concurrent first calls build the
 * cipher once. Failures are logged and turned into null or empty results.
 */
package com.sdk.engine.crypto;

import android.os.Bundle;
import android.util.Base64;

import com.sdk.engine.log2.IoUtils;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class RsaCipherProvider extends CipherFactory {

    public RsaCipherProvider(Bundle bundle) {
        super(bundle);
    }

    /**
     * Expects PKCS#8 DER bytes; malformed input raises InvalidKeySpecException to the caller.
     */
    public static RSAPrivateKey parsePrivateKey(byte[] bytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPrivateKey) keyFactory.generatePrivate(privateKeySpec);
    }

    /**
     * Expects X.509 SubjectPublicKeyInfo DER bytes; both inner classes use this to read the "k"
     * entry.
     */
    public static RSAPublicKey parsePublicKey(byte[] bytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
    }

    @Override
    public Decryptor createDecryptor() {
        return new RsaDecryptor(args);
    }

    @Override
    public Encryptor createEncryptor() {
        return new RsaEncryptor(args);
    }

    /**
     * The inherited boolean is true once the cipher is built; later calls reuse that cipher, so
     * the key cannot change after first use.
     */
    public static final class RsaEncryptor extends AtomicBoolean implements Encryptor {
        private Key key;
        private Cipher cipher;

        public RsaEncryptor(Bundle bundle) {
            super();
            if (bundle == null) {
                return;
            }
            // A parse failure is only logged and leaves key null, which makes initCipher load the
            // key from CipherKeys.loadRsaKey(false) instead.
            byte[] key1 = bundle.getByteArray("k");
            if (key1 != null && key1.length != 0) {
                try {
                    key = parsePublicKey(key1);
                } catch (NoSuchAlgorithmException e) {
                    Logger.warnThrowable("RCipher", e);
                } catch (InvalidKeySpecException e) {
                    Logger.warnThrowable("RCipher", e);
                }
            }
        }

        // Creates the cipher once; the key is dropped after initialisation.
        private synchronized void initCipher() throws KeyUnavailableException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
            if (this.get()) {
                return;
            }

            if (this.key == null) {
                this.key = CipherKeys.loadRsaKey(false);
                if (this.key == null) {
                    // Thrown before the flag is set, so a later call tries to load the key again.
                    throw new KeyUnavailableException(String.format("%s get key failed!", "RSA"));
                }
            }

            this.cipher = Cipher.getInstance(StringDecoder.decode("5253412f4543422f504b869059c2f1fa5393319f"));
            this.cipher.init(Cipher.ENCRYPT_MODE, this.key);
            // The key field is cleared only after init succeeds; if init throws, the flag stays
            // false and the next call retries.
            this.key = null;
            this.set(true);
        }

        @Override
        public String encryptString(String sKey) {
            byte[] bytes = null;

            try {
                this.initCipher();
                bytes = cryptBlocks(this.cipher, sKey.getBytes(), this.cipher.getBlockSize());
            } catch (GeneralSecurityException e) {
                Logger.warnThrowable("RCipher", e);
            } catch (IOException e) {
                Logger.warnThrowable("RCipher", e);
            } catch (KeyUnavailableException e) {
                Logger.warnThrowable("RCipher", e);
            }

            return bytes == null || bytes.length == 0 ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
        }

        @Override
        public byte[] getKey() {
            return new byte[0];
        }

        @Override
        public byte[] encrypt(byte[] bytes) {
            try {
                this.initCipher();
                return cryptBlocks(this.cipher, bytes, this.cipher.getBlockSize());
            } catch (GeneralSecurityException e) {
                Logger.warnThrowable("RCipher", e);
            } catch (KeyUnavailableException e) {
                Logger.warnThrowable("RCipher", e);
            } catch (IOException e) {
                Logger.warnThrowable("RCipher", e);
            }
            return new byte[0];
        }

        @Override
        public int getKeyLength() {
            return 0;
        }
    }

    public static final class RsaDecryptor extends AtomicBoolean implements Decryptor {
        private Key key;
        private Cipher cipher;

        /**
         * Reads "k" with the same public-key parser as the encryptor; without a usable key,
         * initCipher loads one from CipherKeys.loadRsaKey(true).
         */
        public RsaDecryptor(Bundle bundle) {
            super();
            if (bundle == null) {
                return;
            }
            byte[] publicKey = bundle.getByteArray("k");
            if (publicKey != null && publicKey.length != 0) {
                try {
                    key = parsePublicKey(publicKey);
                } catch (NoSuchAlgorithmException e) {
                    Logger.warnThrowable("RCipher", e);
                } catch (InvalidKeySpecException e) {
                    Logger.warnThrowable("RCipher", e);
                }
            }
        }

        // Creates the cipher once; the key is dropped after initialisation.
        private synchronized void initCipher() throws KeyUnavailableException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
            if (this.get()) {
                return;
            }

            if (this.key == null) {
                this.key = CipherKeys.loadRsaKey(true);
                if (this.key == null) {
                    throw new KeyUnavailableException(String.format("%s get key failed!", "RSA"));
                }
            }

            this.cipher = Cipher.getInstance(StringDecoder.decode("5253412f4543422f504b869059c2f1fa5393319f"));
            this.cipher.init(Cipher.DECRYPT_MODE, this.key);
            this.key = null;
            this.set(true);
        }

        @Override
        public String decryptString(String sKey) {
            try {
                this.initCipher();
                byte[] bytes = Base64.decode(sKey, Base64.NO_WRAP);
                bytes = cryptBlocks(this.cipher, bytes, this.cipher.getBlockSize());
                return new String(bytes);
            } catch (GeneralSecurityException e) {
                Logger.warnThrowable("RCipher", e);
            } catch (KeyUnavailableException e) {
                Logger.warnThrowable("RCipher", e);
            } catch (IOException e) {
                Logger.warnThrowable("RCipher", e);
            }
            return null;
        }

        @Override
        public byte[] getKey() {
            return new byte[0];
        }

        @Override
        public byte[] decryptStream(InputStream inputStream) throws IOException {
            ByteArrayOutputStream outputStream = null;

            try {
                this.initCipher();
                outputStream = new ByteArrayOutputStream();
                pipeStream(inputStream, outputStream, this.cipher, this.cipher.getBlockSize());
                return outputStream.toByteArray();
            } catch (GeneralSecurityException e) {
                Logger.warnThrowable("RCipher", e);
            } catch (KeyUnavailableException err) {
                Logger.warnThrowable("RCipher", err);
            } finally {
                IoUtils.closeQuietly(outputStream);
            }
            return new byte[0];
        }

        @Override
        public byte[] decrypt(byte[] bytes) {
            try {
                this.initCipher();
                return cryptBlocks(this.cipher, bytes, this.cipher.getBlockSize());
            } catch (GeneralSecurityException e) {
                Logger.warnThrowable("RCipher", e);
            } catch (KeyUnavailableException e) {
                Logger.warnThrowable("RCipher", e);
            } catch (IOException e) {
                Logger.warnThrowable("RCipher", e);
            }
            return new byte[0];
        }

        @Override
        public int getKeyLength() {
            return 0;
        }
    }
}
