/*
 * Marks a field with a parameter key plus required and secret flags, readable at runtime.
 */
package com.ishumei.params;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ParamKey {
    String value();

    // When omitted, a field counts as required and not secret.
    boolean required() default true;

    boolean secret() default false;
}
