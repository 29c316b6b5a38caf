// Stand-in for the risk engine's log encryption (com.sdk.engine.keys.KeyPartProvider): log text is encrypted with
// AES-128/CBC under a key derived from the installation id; every chunk is "length, IV, ciphertext". A log file
// starts with a key part ("SKP1", file/session flag, 8-byte key id); a file without it, or written under another
// key, counts as tampered.
package com.sdk.engine.keys;

import com.sdk.engine.core.SecContext;
import com.sdk.engine.report.device.SecureUdid;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class KeyPartProvider {
    private static final byte[] MAGIC = {'S', 'K', 'P', '1'};
    private static final int KEY_PART_LENGTH = MAGIC.length + 1 + 8;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static byte[] key;

    private KeyPartProvider() {}

    private static synchronized byte[] key() {
        if (key == null) {
            SecContext context = SecContext.get();
            String seed = (context == null ? "" : context.getPackageName()) + "|" + SecureUdid.getUid();
            key = Arrays.copyOf(sha256(seed.getBytes(StandardCharsets.UTF_8)), 16);
        }
        return key;
    }

    private static byte[] keyId() {
        return Arrays.copyOf(sha256(key()), 8);
    }

    /** One encrypted chunk of the UTF-8 text. */
    public static byte[] encryptString(String text) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv));
            byte[] ct = cipher.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return ByteBuffer.allocate(4 + iv.length + ct.length).putInt(iv.length + ct.length).put(iv).put(ct).array();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data with the key part in front; forFile marks a log file's start, otherwise a session header. */
    public static byte[] prependKeyPart(byte[] data, boolean forFile) {
        byte[] body = data == null ? new byte[0] : data;
        return ByteBuffer.allocate(KEY_PART_LENGTH + body.length).put(MAGIC).put((byte) (forFile ? 1 : 0))
                .put(keyId()).put(body).array();
    }

    /** True for an existing file that does not start with a key part of the current key. */
    public static boolean isFileTampered(File file) {
        if (file == null || !file.exists()) return false;
        if (file.length() < KEY_PART_LENGTH) return true;
        byte[] head = new byte[KEY_PART_LENGTH];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(head);
        } catch (Exception e) {
            return true;
        }
        return !Arrays.equals(Arrays.copyOf(head, MAGIC.length), MAGIC)
                || !Arrays.equals(Arrays.copyOfRange(head, MAGIC.length + 1, KEY_PART_LENGTH), keyId());
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
