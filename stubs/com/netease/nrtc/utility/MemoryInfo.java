// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): MemoryInfo.
package com.netease.nrtc.utility;

public class MemoryInfo {
}
