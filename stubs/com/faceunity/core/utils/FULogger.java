// Stand-in for the FaceUnity beauty SDK (com.faceunity): FULogger.
package com.faceunity.core.utils;

public class FULogger {
}
