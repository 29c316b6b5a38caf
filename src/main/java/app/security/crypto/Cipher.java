/*
 * Encrypts strings with a 16-byte AES key. getKey supplies the key in Base64 and caches it for the
 * process. encrypt and decrypt both pass the key through keySpec, which rejects anything that does
 * not decode to exactly 16 bytes, so a result decrypts only with the key that produced it.
 */
package app.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.commonLib.ContextApplication;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地数据加解密 (AES/CBC, 每次随机 IV, 结果为 Base64(IV + 密文))
 */
public class Cipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_PREFS = "app_cipher_key";
    private static final String KEY_NAME = "key";
    private static final int KEY_SIZE = 16;
    private static final int IV_SIZE = 16;

    private static String sKey;

    /**
     * 本机密钥: 首次使用时随机生成并保存在应用私有首选项中
     */
    public static synchronized String getKey() {
        // The cached key is used before the preferences are read, so later changes to the stored
        // value are not seen in this process.
        if (sKey != null) {
            return sKey;
        }
        Context context = ContextApplication.appContext;
        SharedPreferences preferences = context == null ? null
                : context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
        String key = preferences == null ? null : preferences.getString(KEY_NAME, null);
        if (key == null || key.isEmpty()) {
            byte[] bytes = new byte[KEY_SIZE];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // Without an application context the new key is not stored, so it lasts only as long
            // as this process.
            if (preferences != null) {
                // commit writes synchronously, so the key is on disk before it is returned.
                preferences.edit().putString(KEY_NAME, key).commit();
            }
        }
        sKey = key;
        return key;
    }

    public static String encrypt(String key, String plain) throws GeneralSecurityException {
        if (plain == null) {
            return null;
        }
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(TRANSFORMATION);
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
        // E.g. a 3-byte plain text pads to one 16-byte block, giving 16 + 16 = 32 bytes, which
        // become 44 Base64 characters.
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String encoded) throws GeneralSecurityException {
        if (encoded == null) {
            return null;
        }
        byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
        // Data no longer than one IV holds no ciphertext block, so it is refused before the cipher
        // is built.
        if (data.length <= IV_SIZE) {
            throw new GeneralSecurityException("bad cipher text");
        }
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(TRANSFORMATION);
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(data, 0, IV_SIZE));
        // A wrong key or damaged data usually ends in a BadPaddingException from doFinal.
        byte[] plain = cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keySpec(String key) throws GeneralSecurityException {
        byte[] bytes = key == null ? null : Base64.decode(key, Base64.NO_WRAP);
        if (bytes == null || bytes.length != KEY_SIZE) {
            throw new GeneralSecurityException("bad key");
        }
        return new SecretKeySpec(bytes, "AES");
    }
}
