// Stand-in for the FaceUnity beauty SDK (com.faceunity): FURenderManager.
package com.faceunity.core.faceunity;

public class FURenderManager {
}
