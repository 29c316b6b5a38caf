// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): StatisticDefineInt.
package com.netease.nrtc.monitor.statistics.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StatisticDefineInt {
}
