// Stand-in for the FaceUnity beauty SDK (com.faceunity): FURenderInputData.
package com.faceunity.core.entity;

public class FURenderInputData {
}
