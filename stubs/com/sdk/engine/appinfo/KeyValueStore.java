// Stand-in for the risk engine's persisted AID values (com.sdk.engine.appinfo.KeyValueStore): string values kept in
// the engine's SharedPreferences file, written on save(), with a freshness time for the cloud UUIDs.
package com.sdk.engine.appinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.engine.aid3.AidInfo;
import com.sdk.engine.aid3.ConfigValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KeyValueStore {
    private static final String FILE = "sdk_engine_kv";
    private static final String SAVED_AT = "kv_saved_at";
    /** Stored UUIDs older than this are refetched. */
    private static final long MAX_AGE_MS = 24L * 60 * 60 * 1000;
    private static final Map<String, String> pending = new HashMap<>();

    private KeyValueStore() {}

    private static SharedPreferences prefs() {
        Context context = PackageConstants.getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The value put or saved for key; never null ("" when absent). */
    public static synchronized String get(String key) {
        if (pending.containsKey(key)) return pending.get(key);
        SharedPreferences prefs = prefs();
        String value = prefs == null ? null : prefs.getString(key, null);
        return value == null ? "" : value;
    }

    /** Held in memory until save(). */
    public static synchronized void put(String key, String value) {
        pending.put(key, value == null ? "" : value);
    }

    /** Writes every value put since the last save, with the save time. */
    public static synchronized void save() {
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> e : pending.entrySet()) editor.putString(e.getKey(), e.getValue());
        editor.putLong(SAVED_AT, System.currentTimeMillis());
        if (editor.commit()) pending.clear();
    }

    /** True when nothing was saved yet or the last save is older than a day. */
    public static synchronized boolean isStale() {
        SharedPreferences prefs = prefs();
        long savedAt = prefs == null ? 0L : prefs.getLong(SAVED_AT, 0L);
        long age = System.currentTimeMillis() - savedAt;
        return savedAt == 0L || age < 0 || age > MAX_AGE_MS;
    }

    /** The stored cloud UUIDs ("at_uuid", "temp_at_uuid") as a value. */
    public static ConfigValue loadCached() {
        ConfigValue value = new ConfigValue();
        value.setPrimaryValue(get("at_uuid"));
        value.setSecondaryValue(get("temp_at_uuid"));
        return value;
    }

    public static ConfigValue getConfigValue() {
        return loadCached();
    }

    /** True when the list holds at least one entry. */
    public static boolean hasEntries(List list) {
        return list != null && !list.isEmpty();
    }

    /** Drops the entries kept for the listed apps (keyed by package name) once they have been reported. */
    public static synchronized void removeAll(List list) {
        if (list == null) return;
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        for (Object item : list) {
            if (!(item instanceof AidInfo)) continue;
            String key = ((AidInfo) item).getAid();
            if (key == null) continue;
            pending.remove(key);
            if (editor != null) editor.remove(key);
        }
        if (editor != null) editor.apply();
    }
}
