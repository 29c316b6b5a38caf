// Stand-in for the IJK media player wrapper in Tencent LiteAV (com.tencent.ijk.media.player): a track of the opened media.
package com.tencent.ijk.media.player.misc;

public interface ITrackInfo {
    int getTrackType();
}
