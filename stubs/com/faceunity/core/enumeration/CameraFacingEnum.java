// Stand-in for the FaceUnity beauty SDK (com.faceunity): which camera a frame comes from.
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    CAMERA_FRONT, CAMERA_BACK
}
