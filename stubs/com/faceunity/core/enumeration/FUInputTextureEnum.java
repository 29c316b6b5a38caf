// Stand-in for the FaceUnity beauty SDK (com.faceunity): kind of texture given to the render kit.
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
}
