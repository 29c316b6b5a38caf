// Stand-in for the FaceUnity beauty SDK (com.faceunity): OperateCallback.
package com.faceunity.core.callback;

public interface OperateCallback {
}
