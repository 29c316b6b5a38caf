// Stand-in for the FaceUnity beauty SDK (com.faceunity): CameraFacingEnum.
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    ;
}
