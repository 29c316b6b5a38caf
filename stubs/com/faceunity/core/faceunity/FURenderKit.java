// Stand-in for the FaceUnity beauty SDK (com.faceunity): FURenderKit.
package com.faceunity.core.faceunity;

public class FURenderKit {
}
