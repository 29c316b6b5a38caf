// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ApmStats.
package com.netease.nrtc.stats;

public class ApmStats {
}
