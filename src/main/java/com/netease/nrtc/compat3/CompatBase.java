/*
 * Keeps one source's compatibility values in three concurrent maps. addValues fills defaults and
 * extras, and reload rebuilds the live values map from them; loadSection can widen it further.
 * getValue and contains read only that live map. Instances are ordered by their item's priority
 * and count as equal when their items share a key.
 */
package com.netease.nrtc.compat3;

import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.StringUtils;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 兼容项存取的基类实现，并添加通用的存储map
 */
public abstract class CompatBase implements Comparable {

    /**
     * The live map read by getValue and contains; it stays empty until reload or loadSection fills
     * it.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private final Map<String, Object> defaults = new ConcurrentHashMap<>();

    private final Map<String, Object> extras = new ConcurrentHashMap<>();

    private final CompatItem item;

    public CompatBase(CompatItem item) {
        this.item = item;
        Objects.requireNonNull(item, "Illegal compat with null compat info");
    }

    /**
     * 根据key返回兼容项值
     * @return key为空或不包含时，返回null
     */
    public Object getValue(String key) {
        if (StringUtils.isNotEmpty(key)) {
            return values.get(key);
        }
        return null;
    }

    public CompatItem getItem() {
        return item;
    }

    /**
     * Looks the section up in the live map, so reload must run first. When that entry is a Map,
     * its parser-filtered copy is merged into the top level, overwriting keys of the same name;
     * any exception is swallowed.
     */
    public void loadSection(String section) {
        try {
            if (StringUtils.isNotEmpty(section)) {
                Object orig = values.get(section);
                if (orig instanceof Map) {
                    Map<String, Object> mapValues = item.parser.filterMap((Map<String, Object>) orig);
                    if (mapValues != null) {
                        values.putAll(mapValues);
                        Trace.i("Compat", "load " + item.key + "[" + section + "], has " + mapValues.size() + " items");
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public int compareTo(Object o) {
        CompatBase other = (CompatBase) o;
        return getItem().comparePriority(other.getItem());
    }

    @Override
    public boolean equals(Object o) {
        return this == o || ((o instanceof CompatBase) && item.equals(((CompatBase) o).item));
    }

    public boolean contains(String key) {
        return StringUtils.isNotEmpty(key) && values.containsKey(key);
    }

    /**
     * Clears the live map, then copies in defaults and, if asked, extras over them, so extras win
     * on shared keys. For example, defaults {a=1} and extras {a=2,b=3} give {a=2,b=3}; keys added
     * earlier by loadSection are lost.
     */
    public void reload(boolean withExtra) {
        values.clear();
        values.putAll(defaults);
        StringBuilder builder = new StringBuilder();
        builder.append("reload ");
        builder.append(item.key);
        builder.append(". default has ");
        builder.append(values.size());
        builder.append(" items");

        if (withExtra) {
            values.putAll(extras);
            builder.append(", extra has ");
            builder.append(extras.size());
            builder.append(" items.");
        }
        Trace.i("Compat", builder.toString());
    }

    /**
     * Null or empty input is ignored; ConcurrentHashMap refuses null keys and values, so putAll
     * throws NullPointerException on a map that contains one.
     */
    public void addValues(Map<String, Object> values, boolean isExtra) {
        if (values == null || values.isEmpty()) {
            return;
        }
        if (isExtra) {
            extras.putAll(values);
        } else {
            defaults.putAll(values);
        }
    }
}
