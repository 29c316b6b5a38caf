// Stand-in for the NIM UI kit (com.netease.nim.uikit): gestures of the zoomable picture view that the screen reacts to.
package com.netease.nim.uikit.common.ui.imageview;

public interface ImageGestureListener {
    void onImageGestureSingleTapConfirmed();

    void onImageGestureLongPress();

    void onImageGestureFlingDown();
}
