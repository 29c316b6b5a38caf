// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): NetworkMonitor.
package com.netease.nrtc.utility.c;

public class NetworkMonitor {
}
