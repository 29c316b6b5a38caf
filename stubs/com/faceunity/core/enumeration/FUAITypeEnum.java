// Stand-in for the FaceUnity beauty SDK (com.faceunity): kinds of AI model (face, human body) the render kit can load.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR
}
