/*
 * Holds reflective metadata for one class: a list of properties kept unique by name, plus
 * constructor and method slots that callers fill in directly.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ClassInfo {
    public final List<PropertyInfo> properties = new ArrayList<>();
    public Constructor<?> constructor;
    public Method method;
    public Constructor<?> defaultConstructor;

    public ClassInfo(final Class<?> clazz) {
    }

    /**
     * Looks only at fields declared directly on clazz, not inherited ones, and returns null
     * instead of throwing when the name is absent or the lookup fails.
     */
    public static Field findField(final Class<?> clazz, final String fieldName) {
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (final Exception ignored) {
            return null;
        }
    }

    /**
     * 添加属性；若已存在同名属性则不添加并返回 false
     */
    public boolean addProperty(final PropertyInfo property) {
        // A linear scan, so each add costs time proportional to the list size; names compare with
        // equals, so the check is case-sensitive.
        for (final PropertyInfo existing : properties) {
            if (existing.name.equals(property.name)) {
                return false;
            }
        }
        properties.add(property);
        return true;
    }
}
