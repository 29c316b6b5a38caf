// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): DeviceInfo.
package com.netease.nrtc.utility;

public class DeviceInfo {
}
