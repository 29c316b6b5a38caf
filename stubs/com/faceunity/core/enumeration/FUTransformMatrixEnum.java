// Stand-in for the FaceUnity beauty SDK (com.faceunity): rotation and flip applied to an input or output frame.
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
    CCROT0, CCROT0_FLIPHORIZONTAL, CCROT0_FLIPVERTICAL, CCROT180
}
