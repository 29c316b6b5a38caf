// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): SystemUtil.
package com.netease.nrtc.utility;

public class SystemUtil {
}
