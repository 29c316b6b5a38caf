// Stand-in for the FaceUnity beauty SDK (com.faceunity): DiscreteSeekBar.
package com.faceunity.nama.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DiscreteSeekBar extends FrameLayout {
    public DiscreteSeekBar(Context context) { super(context); }
    public DiscreteSeekBar(Context context, AttributeSet attrs) { super(context, attrs); }
}
