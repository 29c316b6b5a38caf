// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): StatField.
package com.netease.nrtc.monitor.statistics.anno;

public class StatField {
}
