// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): Monitor.
package com.tencent.liteav.basic.module;

public class Monitor {
}
