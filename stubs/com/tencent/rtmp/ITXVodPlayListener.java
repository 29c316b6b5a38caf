// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): ITXVodPlayListener, the VOD player's event listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);
    void onNetStatus(TXVodPlayer player, Bundle status);
}
