// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): StatisticDefineBoolean.
package com.netease.nrtc.monitor.statistics.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StatisticDefineBoolean {
}
