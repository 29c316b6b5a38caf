// Stand-in for the Tencent LiteAV live SDK (com.tencent.live2.impl): V2TXLiveUtils, resolution bookkeeping. A
// resolution index is resolution ordinal * 2, plus 1 for portrait (the index PushConfig.getResolutionSize reads).
package com.tencent.live2.impl;

import com.tencent.live2.V2TXLiveDef;

public class V2TXLiveUtils {
    public static int getFinalResolution(V2TXLiveDef.V2TXLiveVideoResolution resolution, V2TXLiveDef.V2TXLiveVideoResolutionMode mode, boolean swapMode) {
        if (resolution == null) resolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540;
        boolean portrait = mode != V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape;
        if (swapMode) portrait = !portrait;
        return resolution.ordinal() * 2 + (portrait ? 1 : 0);
    }

    /** Validates an index; an unknown one falls back to 960x540 portrait. */
    public static int convertResolution(int resolution) {
        int max = V2TXLiveDef.V2TXLiveVideoResolution.values().length * 2;
        return resolution >= 0 && resolution < max
                ? resolution : V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540.ordinal() * 2 + 1;
    }
}
