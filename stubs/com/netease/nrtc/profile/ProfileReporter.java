// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ProfileReporter.
package com.netease.nrtc.profile;

public class ProfileReporter {
}
