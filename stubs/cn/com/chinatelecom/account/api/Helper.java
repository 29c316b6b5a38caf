// Stand-in for China Telecom's account SDK crypto helper (cn.com.chinatelecom.account.api.Helper): encrypts the log cache
// (AES key derived from a fixed label) and the uploaded logs (AES key derived from the app's package name), and
// decrypts the cache. Output is Base64 of a random IV followed by the cipher text.
package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Helper {
    private static final String CACHE_LABEL = "ctaccount-log-cache";

    /** Encrypts the log cache text; the result is Base64 of IV followed by the cipher text. */
    public static String eneulret(String text) throws Exception {
        return Base64.encodeToString(encrypt(key(CACHE_LABEL), text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Decrypts bytes made by eneulret; bytes that do not decrypt give an empty array. */
    public static byte[] dneulret(byte[] data) {
        try {
            if (data == null || data.length <= 16) return new byte[0];
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(CACHE_LABEL), new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** Encrypts the upload body with a key tied to the app's package name. */
    public static String guulam(Context context, String text) throws Exception {
        String label = context == null ? CACHE_LABEL : context.getPackageName();
        return Base64.encodeToString(encrypt(key(label), text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static SecretKeySpec key(String label) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(label.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }

    private static byte[] encrypt(SecretKeySpec key, byte[] plain) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain);
        byte[] out = new byte[16 + body.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(body, 0, out, 16, body.length);
        return out;
    }
}
