// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): DecodeStatInfo.
package com.netease.nrtc.stats;

public class DecodeStatInfo {
}
