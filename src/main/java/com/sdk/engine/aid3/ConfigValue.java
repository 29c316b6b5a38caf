package com.sdk.engine.aid3;

import android.text.TextUtils;

/**
 * 配置文件的值。能够为配置值提供主备两个值
 * 优先取primaryValue
 */
public final class ConfigValue {

    /**
     * Returned by getType only when both values are empty, so isEmpty is true unless this is 1 or
     * 2.
     */
    private int type;               //主备值都为空时返回的类型
    private String primaryValue;    //主值
    private String secondaryValue;  //备份值

    public ConfigValue() {
    }

    private ConfigValue(int type) {
        this.type = type;
    }

    public static ConfigValue create(int type) {
        return new ConfigValue(type);
    }

    public final String getPrimaryValue() {
        return primaryValue;
    }

    public final void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public final String getSecondaryValue() {
        return secondaryValue;
    }

    public final void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    /**
     * 优先返回primaryValue。
     * 空值返回 ""。
     */
    public final String getValue() {
        if (isEmpty()) {
            return "";
        }
        // isEmpty does not rule out both values being empty when type is 1 or 2, so a missing
        // secondary still yields "".
        if (!TextUtils.isEmpty(primaryValue)) {
            return primaryValue;
        }
        return secondaryValue == null ? "" : secondaryValue;
    }

    /**
     * @return primaryValue不为空时返回1，secondaryValue不为空时返回2，如果值都是空时返回类型为type
     */
    public final int getType() {
        if (!TextUtils.isEmpty(primaryValue)) {
            return 1;
        }
        if (!TextUtils.isEmpty(secondaryValue)) {
            return 2;
        }
        return type;
    }

    /**
     * 类型既不是1也不是2时值为空
     *
     * @return true : 空值；false 不为空
     */
    public final boolean isEmpty() {
        // Empty means neither value has text and type is not 1 or 2. A type of 1 or 2 passed to
        // create makes an object with no values count as non-empty.
        return (getType() != 1)
                && (getType() != 2);
    }

}
