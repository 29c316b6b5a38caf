// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TaskQueue.
package com.tencent.liteav.videobase.utils;

public class TaskQueue {
}
