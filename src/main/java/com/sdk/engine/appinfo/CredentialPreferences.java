/*
 * Exposes a SharedPreferences-shaped object whose only working read is getString, which turns text
 * into cipher text or back using a key derived from a configured credential. getString reads the
 * credential through ConfigReader on every call, then sends key "a" to encryptPrimary and any
 * other key to encryptSecondary, both with version "1.0". The two static helpers build the same
 * key and IV bundle and differ only in whether they encrypt or decrypt through CipherFactory mode
 * 1. Every other interface method returns a fixed value or does nothing.
 */
package com.sdk.engine.appinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.sdk.engine.log2.Charsets;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.crypto.CipherFactory;
import com.sdk.engine.rc.RC;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CredentialPreferences implements SharedPreferences {

    private CredentialPreferences() {}

    /**
     * Converts the dotted class name to slash form, e.g.
     * com/sdk/engine/appinfo/CredentialPreferences.
     */
    public static String getClassPath() {
        return CredentialPreferences.class.getName().replace(".", "/");
    }

    /**
     * Returns null when any argument is empty, when the factory is null or when any step throws,
     * logging the message under tag "AL". Key bytes come from RC.a4 of the credential, and IV
     * bytes from RC.a6 of the credential concatenated with the version.
     */
    public static String encryptPrimary(String applicationToken, String version, String string) {
        if (TextUtils.isEmpty(applicationToken) || TextUtils.isEmpty(version) || TextUtils.isEmpty(string)) {
            return null;
        }

        try {
            byte[] keyAndIv = RC.a4(applicationToken);
            String iv2 = RC.a6(applicationToken + version);
            // Locale.US keeps the upper-casing independent of the device locale, so the same
            // credential always yields the same IV bytes.
            iv2 = iv2.toUpperCase(Locale.US);
            byte[] alabcb = iv2.getBytes(Charsets.UTF8);
            Bundle args = new Bundle();
            args.putByteArray("k", keyAndIv);
            args.putByteArray("iv", alabcb);
            CipherFactory factory = CipherFactory.create(1, args);
            return factory == null ? null : factory.getEncryptor().encryptString(string);
        } catch (Exception e) {
            Logger.warnDetail("AL", e.getMessage());
            return null;
        }
    }

    /**
     * Builds exactly the same key and IV as encryptPrimary for the same credential and version,
     * but calls decryptString on the factory's decryptor instead of encrypting. It has the same
     * null-on-failure behaviour.
     */
    public static String encryptSecondary(String credential, String version, String cipherText) {
        if (TextUtils.isEmpty(credential) || TextUtils.isEmpty(version) || TextUtils.isEmpty(cipherText)) {
            return null;
        }

        try {
            byte[] keyAndIv = RC.a4(credential);
            String iv2 = RC.a6(credential + version);
            iv2 = iv2.toUpperCase(Locale.US);
            byte[] alabcb = iv2.getBytes(Charsets.UTF8);
            Bundle args = new Bundle();
            args.putByteArray("k", keyAndIv);
            args.putByteArray("iv", alabcb);
            CipherFactory factory = CipherFactory.create(1, args);
            return factory == null ? null : factory.getDecryptor().decryptString(cipherText);
        } catch (Exception e) {
            Logger.warnDetail("AL", e.getMessage());
            return null;
        }
    }

    @Override
    public boolean contains(String s) {
        return false;
    }

    @Override
    public Editor edit() {
        return null;
    }

    @Override
    public Map<String, ?> getAll() {
        return null;
    }

    @Override
    public boolean getBoolean(String s, boolean b) {
        return false;
    }

    @Override
    public float getFloat(String s, float v) {
        return 0;
    }

    @Override
    public int getInt(String s, int i) {
        return 0;
    }

    @Override
    public long getLong(String s, long l) {
        return 0;
    }

    /**
     * Here s chooses the direction and s1 is the text to process, not a default value. Returns
     * null when the configured credential is missing or empty, or when either argument is empty.
     * For example, getString("a", "hello") encrypts "hello", while getString("b", x) decrypts x.
     */
    @Override
    public String getString(String s, String s1) {
        String applicationToken = ConfigReader.read(PackageConstants.getContext(), "risk.control.credential");
        if (TextUtils.isEmpty(applicationToken)) {
            return null;
        }

        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1)) {
            return null;
        }

        // The version is part of the IV input, so changing it changes the IV used in both
        // directions.
        String version = "1.0";
        String retStr;
        if ("a".equals(s)) {
            retStr = CredentialPreferences.encryptPrimary(applicationToken, version, s1);
        } else {
            retStr = CredentialPreferences.encryptSecondary(applicationToken, version, s1);
        }

        return retStr;
    }

    @Override
    public Set<String> getStringSet(String s, Set<String> set) {
        return null;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {

    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {

    }
}
