// Stand-in for the FaceUnity beauty SDK (com.faceunity): result of an SDK operation such as registering the licence.
package com.faceunity.core.callback;

public interface OperateCallback {
    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}
