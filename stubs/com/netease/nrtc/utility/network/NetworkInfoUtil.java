// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): NetworkInfoUtil.
package com.netease.nrtc.utility.network;

public class NetworkInfoUtil {
}
