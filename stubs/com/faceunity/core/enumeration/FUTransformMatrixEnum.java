// Stand-in for the FaceUnity beauty SDK (com.faceunity): FUTransformMatrixEnum.
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
    ;
}
