// Stand-in for the FaceUnity beauty SDK (com.faceunity): pixel layout of a CPU frame given to the render kit.
package com.faceunity.core.enumeration;

public enum FUInputBufferEnum {
    FU_FORMAT_NV21_BUFFER, FU_FORMAT_I420_BUFFER
}
