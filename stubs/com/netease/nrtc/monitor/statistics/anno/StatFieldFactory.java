// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): StatFieldFactory.
package com.netease.nrtc.monitor.statistics.anno;

public class StatFieldFactory {
}
