// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): AspectFrameLayout.
package com.qiniu.pili.droid.streaming.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {
    public AspectFrameLayout(Context context) { super(context); }
    public AspectFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
