// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): StatisticDefineString.
package com.netease.nrtc.monitor.statistics.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a statistics setter: a is the report key, b the value reported while unset. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StatisticDefineString {
    String a();

    String b() default "";
}
