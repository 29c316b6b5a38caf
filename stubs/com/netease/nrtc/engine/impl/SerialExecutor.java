// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): SerialExecutor.
package com.netease.nrtc.engine.impl;

public class SerialExecutor {
}
