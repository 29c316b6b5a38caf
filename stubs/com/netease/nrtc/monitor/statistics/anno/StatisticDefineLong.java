// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): StatisticDefineLong.
package com.netease.nrtc.monitor.statistics.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StatisticDefineLong {
}
