// Stand-in for the FaceUnity beauty SDK (com.faceunity): source of the frames given to the render kit.
package com.faceunity.core.enumeration;

public enum FUExternalInputEnum {
    EXTERNAL_INPUT_TYPE_CAMERA
}
