// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CollectionUtil.
package com.netease.nrtc.utility;

public class CollectionUtil {
}
