// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): InteractiveLivenessApi. No detector runs in the
// stand-in: frames are accepted and dropped, and stop ends nothing.
package com.sensetime.senseid.sdk.liveness.interactive;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

public class InteractiveLivenessApi {
    /**
     * Frames are dropped here; the real API feeds them to its detector.
     */
    public static void inputData(byte[] data, PixelFormat format, Size size, Rect surfacePosition,
                                 boolean frontCamera, int rotation, BoundInfo boundInfo) {
    }

    public static void stop() {
    }
}
