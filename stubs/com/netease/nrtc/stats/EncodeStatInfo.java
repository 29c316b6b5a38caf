// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EncodeStatInfo.
package com.netease.nrtc.stats;

public class EncodeStatInfo {
}
