// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): download button that draws its progress behind the label.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Button;

public class DownloadButton extends Button {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int downloadingTextColor, progressColor, progressBackgroundColor, borderColor;
    private float borderWidth;
    private float progress = -1;

    public DownloadButton(Context context) {
        super(context);
    }

    public void setDownloadingTextColor(int c) { downloadingTextColor = c; }
    public void setProgressColor(int c) { progressColor = c; }
    public void setProgressBackgroundColor(int c) { progressBackgroundColor = c; }
    public void setBorderColor(int c) { borderColor = c; }
    public void setBorderWidth(float w) { borderWidth = w; }

    /** Progress in 0..1 while downloading; a negative value ends the progress display. */
    public void setProgress(float p) {
        progress = p;
        if (p >= 0) setTextColor(downloadingTextColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(progressBackgroundColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setColor(progressColor);
            canvas.drawRect(0, 0, getWidth() * Math.min(progress, 1f), getHeight(), paint);
        }
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
