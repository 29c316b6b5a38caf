// Stand-in for the FaceUnity beauty SDK (com.faceunity): FUAITypeEnum.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    ;
}
