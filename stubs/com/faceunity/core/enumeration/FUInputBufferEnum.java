// Stand-in for the FaceUnity beauty SDK (com.faceunity): FUInputBufferEnum.
package com.faceunity.core.enumeration;

public enum FUInputBufferEnum {
    ;
}
