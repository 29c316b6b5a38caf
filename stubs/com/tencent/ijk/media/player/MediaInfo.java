// Stand-in for the IJK media player wrapper in Tencent LiteAV (com.tencent.ijk.media.player): description of the opened media.
package com.tencent.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName = "ijkplayer";
}
