/*
 * An immutable descriptor of a compatibility source, holding its key, priority and parser;
 * equality depends on the key alone, and ordering on priority.
 */
package com.netease.nrtc.compat3;

import com.netease.nrtc.parser.ConfigParser;

/**
 * 保存兼容项的基本信息
 */
public class CompatItem implements Comparable {

    /**
     * 兼容项的key
     */
    public final String key;

    /**
     * 兼容项的优先级
     */
    public final int priority;

    /**
     * 兼容项解析策略
     */
    public final ConfigParser parser;

    public CompatItem(String key, int priority, ConfigParser parser) {
        if (key == null) {
            throw new IllegalArgumentException("null key is invalid");
        }
        this.key = key;
        this.priority = priority;
        this.parser = parser;
    }

    public int comparePriority(CompatItem other) {
        if (this == other) {
            return 0;
        }
        // Returns the plain difference, so the lower priority sorts first; priorities 1 and 5 give
        // -4.
        return priority - other.priority;
    }

    @Override
    public int compareTo(Object o) {
        CompatItem other = (CompatItem) o;
        return comparePriority(other);
    }

    @Override
    public boolean equals(Object o) {
        // Priority and parser are ignored, so two items with the same key are equal.
        return o == this
                || ((o instanceof CompatItem) && key.equals(((CompatItem) o).key));
    }
}
