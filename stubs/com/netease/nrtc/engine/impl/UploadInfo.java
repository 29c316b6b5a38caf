// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): UploadInfo.
package com.netease.nrtc.engine.impl;

public class UploadInfo {
}
