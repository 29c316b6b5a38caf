// Stand-in for the FaceUnity beauty SDK (com.faceunity): the render kit. There is no renderer behind it: a frame passes through unchanged (the output buffer is
// a copy of the input bytes when asked for, the output texture is the input texture).
package com.faceunity.core.faceunity;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;

public final class FURenderKit {
    private static FURenderKit instance;
    private final FUAIKit aiKit = new FUAIKit();

    private FURenderKit() { }

    public static synchronized FURenderKit getInstance() {
        if (instance == null) instance = new FURenderKit();
        return instance;
    }

    public FUAIKit getFUAIController() { return aiKit; }

    public FURenderOutputData renderWithInput(FURenderInputData input) {
        if (input == null) throw new IllegalArgumentException("input is null");
        FURenderOutputData out = new FURenderOutputData();
        FURenderInputData.FUImageBuffer in = input.imageBuffer;
        byte[] bytes = in != null && in.buffer != null && input.renderConfig.isNeedBufferReturn ? in.buffer.clone() : null;
        out.image = new FURenderOutputData.FUImageBuffer(input.width, input.height, bytes);
        if (input.texture != null) out.texture = new FURenderOutputData.FUTexture(input.texture.texId, input.width, input.height);
        return out;
    }

    /** Frees the kit and its models; the next getInstance() makes a new one. */
    public void release() {
        aiKit.releaseAll();
        synchronized (FURenderKit.class) {
            if (instance == this) instance = null;
        }
    }
}
