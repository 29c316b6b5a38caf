// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCSurfaceView.
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RTCSurfaceView extends FrameLayout {
    public RTCSurfaceView(Context context) { super(context); }
    public RTCSurfaceView(Context context, AttributeSet attrs) { super(context, attrs); }
}
