package com.sdk.engine.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.text.StringBuildHelper;

/**
 * 配置存储类，基于SharedPreferences实现键值对持久化存储
 * 提供字符串和布尔值的存取功能
 */
public final class ConfigStore {

  /** SharedPreferences实例，用于数据持久化 */
    private final SharedPreferences prefs;

    /**
     * 默认构造函数
     * 使用默认的"sec_conf"名称的SharedPreferences
     *
     * @param context 应用上下文，用于访问SharedPreferences
     */
    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("sec_conf", Context.MODE_PRIVATE);
    }

    /**
     * 指定名称的构造函数
     * 支持自定义SharedPreferences名称，自动添加"sec_"前缀
     *
     * @param context 应用上下文，用于访问SharedPreferences
     * @param name SharedPreferences的名称，不能为空，会自动添加"sec_"前缀
     * @throws IllegalArgumentException 当name为空或使用默认名称时抛出
     */
    public ConfigStore(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("shared_pref name is empty!");
        } else {
            String prefsName = name;
            if (!name.startsWith("sec_")) {
                prefsName = "sec_" + name;
            }

            // This rejects any name that would map onto the default file, whether passed as "conf"
            // or "sec_conf".
            if ("sec_conf".equals(prefsName)) {
                throw new IllegalArgumentException(StringBuildHelper.concatStrings(name, " is default shared_pref name, please use SharedPreferences(Context context)"));
            } else {
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }
        }
    }

    /**
     * 移除指定键的配置项
     *
     * @param key 要移除的配置项键名
     * @return true表示移除成功，false表示失败
     */
    public final boolean remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * 存储长整型值到SharedPreferences
     *
     * @param key 存储的键名
     * @param value 要存储的长整型值
     * @return true表示存储成功，false表示失败
     */
    public final boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * 存储字符串值到SharedPreferences
     *
     * @param key 存储的键名
     * @param value 要存储的字符串值
     * @return true表示存储成功，false表示失败
     */
    public final boolean putString(String key, String value) {
        return putString(key, value, false);
    }

    /**
     * 存储字符串值到SharedPreferences，可指定是否异步提交
     *
     * @param key 存储的键名
     * @param value 要存储的字符串值
     * @param async 是否异步提交，true表示异步，false表示同步
     * @return 如果是异步操作返回true，同步操作则返回commit()的结果
     */
    public final boolean putString(String key, String value, boolean async) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        boolean result;
        if (async) {
            // apply() writes in the background, so true here does not mean the value has been
            // saved to disk yet.
            editor.apply();
            result = true;
        } else {
            result = editor.commit();
        }
        return result;
    }

    /**
     * 存储布尔值到SharedPreferences
     *
     * @param key 存储的键名
     * @param value 要存储的布尔值
     * @return true表示存储成功，false表示失败
     */
    public final boolean putBoolean(String key, boolean value) {
        return putBoolean(key, value, false);
    }

    /**
     * 存储布尔值到SharedPreferences，可指定是否异步提交
     *
     * @param key 存储的键名
     * @param value 要存储的布尔值
     * @param async 是否异步提交，true表示异步，false表示同步
     * @return 如果是异步操作返回true，同步操作则返回commit()的结果
     */
    public final boolean putBoolean(String key, boolean value, boolean async) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        boolean result;
        if (async) {
            editor.apply();
            result = true;
        } else {
            // commit() blocks until the write finishes and returns whether it succeeded.
            result = editor.commit();
        }
        return result;
    }

    /**
     * 获取指定键的长整型值
     *
     * @param key 要获取的键名
     * @return 存储的长整型值，如果不存在则返回0
     */
    public final long getLong(String key) {
        // A missing key reads as 0, so a stored 0 cannot be told apart from an absent key.
        return prefs.getLong(key, 0L);
    }

    /**
     * 获取指定键的字符串值
     *
     * @param key 要获取的键名
     * @param nullValue 默认值，当键不存在时返回
     * @return 存储的字符串值，如果不存在则返回默认值
     */
    public final String getString(String key, String nullValue) {
        return prefs.getString(key, nullValue);
    }

    /**
     * 获取指定键的布尔值
     *
     * @param key 要获取的键名
     * @param defaultValue 默认值，当键不存在时返回
     * @return 存储的布尔值，如果不存在则返回默认值
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
