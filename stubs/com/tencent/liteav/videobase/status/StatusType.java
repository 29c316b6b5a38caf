// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): StatusType.
package com.tencent.liteav.videobase.status;

public enum StatusType {
    ;
}
