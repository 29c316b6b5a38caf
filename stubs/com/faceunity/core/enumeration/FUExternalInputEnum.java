// Stand-in for the FaceUnity beauty SDK (com.faceunity): FUExternalInputEnum.
package com.faceunity.core.enumeration;

public enum FUExternalInputEnum {
    ;
}
