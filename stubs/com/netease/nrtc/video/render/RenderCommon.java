// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): RenderCommon.
package com.netease.nrtc.video.render;

import android.graphics.Matrix;

/** Matrix helpers of the renderers. */
public class RenderCommon {

    /**
     * The 3x3 android.graphics.Matrix of a column-major 4x4 OpenGL texture matrix (the z row and
     * column are dropped).
     */
    public static Matrix convertMatrixToAndroidGraphicsMatrix(float[] matrix4x4) {
        float[] values = {
                matrix4x4[0], matrix4x4[4], matrix4x4[12],
                matrix4x4[1], matrix4x4[5], matrix4x4[13],
                matrix4x4[3], matrix4x4[7], matrix4x4[15],
        };
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }
}
