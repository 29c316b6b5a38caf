// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): EventCode.
package com.tencent.liteav.videobase.status;

public enum EventCode {
    ;
}
