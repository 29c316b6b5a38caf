package com.netease.nrtc.access;

import com.netease.yunxin.base.annotation.AccessPolicy;
import com.netease.yunxin.base.annotation.Privilege;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field-level marker read at runtime, so reflection can find the annotated listener fields and
 * check them against their target class, event ids and names.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckedListener {
    /**
     * Target class of the listener.
     */
    Class<?> target();

    /**
     * List of event ids.
     */
    int[] ids() default {};

    /**
     * List of event names.
     */
    String[] names() default {};

    /**
     * Whether the listener is a required callback.
     */
    boolean required();

    /**
     * Privilege of the annotated declaration.
     */
    Privilege privilege();

    /**
     * Access policy of the annotated declaration.
     */
    AccessPolicy policy();
}
