// Stand-in for the IJK media player wrapper in Tencent LiteAV (com.tencent.ijk.media.player): custom media byte source.
package com.tencent.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;
    long getSize() throws IOException;
    void close() throws IOException;
}
