// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EventCenter.
package com.netease.nrtc;

public class EventCenter {
}
