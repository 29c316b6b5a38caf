// Stand-in for the FaceUnity beauty SDK (com.faceunity): a seek bar with a minimum, maximum and progress. A plain view that keeps its values and reports changes;
// it draws nothing.
package com.faceunity.nama.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DiscreteSeekBar extends View {
    private int min;
    private int max = 100;
    private int progress;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) { super(context); }

    public DiscreteSeekBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getMin() { return min; }

    public void setMin(int min) {
        this.min = min;
        if (max < min) max = min;
        setProgress(progress);
    }

    public int getMax() { return max; }

    public void setMax(int max) {
        this.max = max;
        if (min > max) min = max;
        setProgress(progress);
    }

    public int getProgress() { return progress; }

    /** Sets the value, kept within [min, max]; the listener hears of a change as not from the user. */
    public void setProgress(int value) {
        int v = Math.max(min, Math.min(max, value));
        if (v == progress) return;
        progress = v;
        if (listener != null) listener.onProgressChanged(this, v, false);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) { this.listener = listener; }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }
}
