// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AndroidUtils.
package com.netease.nrtc.utility;

public class AndroidUtils {
}
