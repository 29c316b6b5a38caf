// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AppStateMonitor.
package com.netease.nrtc.monitor;

public class AppStateMonitor {
}
