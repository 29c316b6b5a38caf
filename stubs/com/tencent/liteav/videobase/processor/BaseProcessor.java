// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): BaseProcessor.
package com.tencent.liteav.videobase.processor;

public abstract class BaseProcessor {
}
