// Stand-in for the IJK media player wrapper in Tencent LiteAV (com.tencent.ijk.media.player): one selectable bitrate of an adaptive stream.
package com.tencent.ijk.media.player;

public class IjkBitrateItem {
    public int index;
    public int bitrate;
}
