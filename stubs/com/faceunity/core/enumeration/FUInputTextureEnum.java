// Stand-in for the FaceUnity beauty SDK (com.faceunity): FUInputTextureEnum.
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    ;
}
