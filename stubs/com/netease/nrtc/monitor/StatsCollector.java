// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): StatsCollector.
package com.netease.nrtc.monitor;

public class StatsCollector {
}
