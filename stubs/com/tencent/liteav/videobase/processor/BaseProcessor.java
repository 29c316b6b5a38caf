// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.processor): BaseProcessor, a frame processor with its own texture pool.
package com.tencent.liteav.videobase.processor;

import com.tencent.liteav.videobase.frame.TexturePool;

public abstract class BaseProcessor {
    protected TexturePool texturePool = new TexturePool();

    public abstract void initialize();

    public abstract void uninitialize();
}
