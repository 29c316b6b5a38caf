// Stand-in for AndPermission's overlay request (com.yanzhenjie.permission.overlay.OverlayRequest).
package com.yanzhenjie.permission.overlay;

public interface OverlayRequest {
    void start();
}
