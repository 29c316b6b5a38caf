/*
 * Saves and reads string values in a private SharedPreferences file, encrypted with Cipher under
 * the key from Cipher.getKey. Both methods are synchronized on the class. They return at once on a
 * null context or an empty file name or key, and they swallow any crypto or storage failure.
 */
package app.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.security.crypto.Cipher;

import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 加密首选项仓库
 */
public class EncryptedPrefs {
    /**
     * 静态数据本地检索
     */
    public static synchronized String readEncrypted(Context context, String prefs, String key) {
        if (context == null || ToastUtil.isEmpty(prefs) || ToastUtil.isEmpty(key)) {
            return null;
        }
        String value = null;
        try {
            SharedPreferences preference = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
            String stored = preference.getString(key, "");
            // A missing or empty stored value gives null. A failed decryption also gives null,
            // because value is still null when the exception is swallowed.
            if (ToastUtil.isEmpty(stored)) {
                return null;
            }
            value = Cipher.decrypt(Cipher.getKey(), stored);
        } catch (Throwable throwable) {
            // pass
        }
        return value;
    }

    /**
     * 静态数据本地保存
     */
    public static synchronized void writeEncrypted(Context context, String prefs, String key, String value) {
        if (ToastUtil.isEmpty(prefs) || ToastUtil.isEmpty(key) || context == null) {
            return;
        }
        try {
            // The caller's value is replaced by its ciphertext, so only encrypted text is written
            // to the preferences file.
            value = Cipher.encrypt(Cipher.getKey(), value);
            Map<String, String> keyMap = new HashMap<>();
            keyMap.put(key, value);
            ToastUtil.writePreferences(context, prefs, keyMap);
        } catch (Throwable throwable) {
            // pass
        }
    }
}
