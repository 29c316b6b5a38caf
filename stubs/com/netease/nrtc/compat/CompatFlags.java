// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CompatFlags.
package com.netease.nrtc.compat;

public class CompatFlags {
}
