// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): DeviceIdentity.
package com.netease.nrtc.compat.identity;

public class DeviceIdentity {
}
