// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ZipUtils.
package com.netease.nrtc.utility;

public class ZipUtils {
}
