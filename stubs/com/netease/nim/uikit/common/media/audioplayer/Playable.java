// Stand-in for the NIM UI kit (com.netease.nim.uikit): something the audio control can play: a local file of known length.
package com.netease.nim.uikit.common.media.audioplayer;

public interface Playable {
    long getDuration();

    String getPath();
}
