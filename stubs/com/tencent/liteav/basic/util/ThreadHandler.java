// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): ThreadHandler.
package com.tencent.liteav.basic.util;

public class ThreadHandler {
}
