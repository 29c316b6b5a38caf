// Stand-in for the FaceUnity beauty SDK (com.faceunity): the AI model controller of the render kit. It records which model files were loaded; no model runs, so no
// face is ever tracked.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

import java.io.File;
import java.util.EnumSet;
import java.util.Set;

public final class FUAIKit {
    private final Set<FUAITypeEnum> loaded = EnumSet.noneOf(FUAITypeEnum.class);

    FUAIKit() { }

    /** Loads the model bundle at path for the given kind; a missing file loads nothing. */
    public synchronized void loadAIProcessor(String path, FUAITypeEnum type) {
        if (path != null && type != null && new File(path).isFile()) loaded.add(type);
    }

    public synchronized boolean isAIProcessorLoaded(FUAITypeEnum type) {
        return loaded.contains(type);
    }

    /** Number of faces tracked in the last frame. */
    public int isTracking() {
        return 0;
    }

    synchronized void releaseAll() { loaded.clear(); }
}
