// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): CheckedListener.
package com.tencent.liteav.videoengine.consumer;

public class CheckedListener {
}
