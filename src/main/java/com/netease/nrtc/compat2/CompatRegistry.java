/*
 * Keeps an ordered list of CompatBase sources and answers lookups against them under one lock. The
 * list is re-sorted by the sources' natural ordering on each add, and the most recently added
 * MemoryCompat is kept as primary. find returns the first non-null value scanning from the head of
 * the list. findAll walks from the tail to the head, adding array includes and removing excludes
 * as it goes. applyConfig and setEnabled forward a section name or an enable flag to every source.
 */
package com.netease.nrtc.compat2;

import com.netease.nrtc.compat.CompatFlags.CompatKey;
import com.netease.nrtc.compat3.CompatBase;
import com.netease.nrtc.compat3.MemoryCompat;
import com.netease.yunxin.base.trace.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 兼容信息索引者，用于管理和查从兼容库中获取底层参数配置
 */
public class CompatRegistry {

    /**
     * Guards the compats list. add and clear also set primary while holding it.
     */
    private final Object lock = new Object();

    private MemoryCompat primary;
    private final List<CompatBase> compats;

    public CompatRegistry(CompatBase... compats) {
        this.compats = new ArrayList<>(5);

        // A null varargs array leaves the registry empty, and add skips null entries.
        if (compats != null) {
            for (CompatBase compat : compats) {
                add(compat);
            }
        }
    }

    public void add(CompatBase compat) {
        if (compat == null) {
            return;
        }
        synchronized (lock) {
            // 重新添加
            compats.remove(compat);
            compats.add(compat);
            // 按优先级从大到小排序
            Collections.sort(compats);

            // A later MemoryCompat replaces the previous primary, but the earlier one stays in the
            // list.
            if (compat instanceof MemoryCompat) {
                primary = (MemoryCompat)compat;
            }
        }
    }

    public MemoryCompat getPrimary() {
        return primary;
    }

    /**
     * 查找指定名称的兼容值
     *
     * @param name 查找的属性名
     * @return 返回值，若不存在，则返回 null
     */
    @SuppressWarnings("unchecked")
    public <answers> answers find(String name) {
        Object value = null;
        // A null or empty name skips the lookup, and the method returns null.
        if (name != null && name.length() > 0) {
            synchronized (lock) {
                for (CompatBase compat : compats) {
                    try {
                        // 优先级从大到小遍历
                        value = compat.getValue(name);
                    } catch (ClassCastException ex) {
                        // A ClassCastException from a source counts as no value there, so the
                        // search goes on to the next source.
                        Trace.e("Compat", ex.getMessage());
                        value = null;
                    }
                    if (value != null) {
                        break;
                    }
                }
            }
        }

        Trace.d("Compat", "find: " + name + " -> " + value);
        // The cast is unchecked, so a mismatched type at the call site fails there with
        // ClassCastException.
        return (answers) value;
    }

    @SuppressWarnings("unchecked")
    public <answers> List<answers> findAll(String name) {
        List result;
        synchronized (lock) {
            result = new ArrayList<>();

            // Walking from the tail means head sources are applied last. For example, if the tail
            // source gives include [2,3] and exclude [3], the result is [2]; a head source with
            // include [1,2] then makes it [2,1,2], because duplicates are kept.
            for (int i = compats.size() - 1; i >= 0; i--) {
                // 优先级从小到大遍历
                Object value = compats.get(i).getValue(name);
                if (value != null) {
                    // append
                    try {
                        // Values that are not CompatArray are ignored. removeAll drops every
                        // occurrence of each excluded value, including ones added by sources
                        // visited earlier.
                        if (value instanceof CompatArray) {
                            Collections.addAll(result, ((CompatArray) value).mIncludes);
                            if (value instanceof CompatExcludeArray) {
                                result.removeAll(Arrays.asList(((CompatExcludeArray) value).mExcludes));
                            }
                        }
                    } catch (ClassCastException ex) {
                        Trace.e("Compat", ex.getMessage());
                        // After a ClassCastException the accumulated result is replaced by an
                        // empty list.
                        result = Collections.emptyList();
                    }
                }
            }
        }
        Trace.d("Compat", "find: " + name + " -> " + result);
        return result;
    }

    /**
     * 探测兼容库是否支持指定属性名
     *
     * @param name 属性名称
     * @return 是否支持
     */
    public boolean supports(String name) {
        if (name != null && name.length() > 0) {
            synchronized (lock) {
                // The name only needs to be present in one source.
                for (CompatBase compat : compats) {
                    if (compat.contains(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 清空全部兼容库属性
     */
    public void clear() {
        synchronized (lock) {
            compats.clear();
            primary = null;
        }
    }

    public void applyConfig(CompatKey key) {
        synchronized (lock) {
            for (CompatBase compat : compats) {
                // Every source loads the section named by the key, in list order.
                compat.loadSection(key.name);
            }
        }
    }

    public void setEnabled(boolean enable) {
        synchronized (lock) {
            for (CompatBase compat : compats) {
                compat.reload(enable);
            }
        }
    }
}
