/*
 * Lays out the seek bar's point markers and sets the thumb's starting place. When needsLayout is
 * set, it drops every child view, then adds one TCPointView per entry of points, coloured from its
 * data and given a click listener with its index. It then calls attachPoints and clears the flag.
 * When initialized is false, it also puts the thumb at the spot that matches progress.
 */
package app.media.seekpoint;

import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.melvania.velrerex.biz.media.mediaplay.view.PointSeekBar;

public class PointLayoutTask implements Runnable {

    public final PointSeekBar seekBar;

    public PointLayoutTask(PointSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        PointSeekBar seekBar = this.seekBar;
        if(seekBar.needsLayout){
            seekBar.removeAllViews();
            if(seekBar.points!=null)
            for(int i =0;i<seekBar.points.size();i++){
                PointSeekBar.PointData pointData = seekBar.points.get(i);
                // The point's share of the full range: position 30 with maxValue 120 gives 0.25,
                // and a 400 px track then gives a leftMargin of 100.
                float ratio = pointData.position * 1.0F / seekBar.maxValue;
                int pointSize = seekBar.pointBottom - seekBar.pointTop;
                float leftMargin = ratio * (seekBar.rightEdge - seekBar.leftEdge);
                // This centres the dot inside a square as wide as the thumb drawable, using
                // integer division: a 40 px thumb with a 12 px dot gives 14, and 41 px also gives
                // 14.
                float left = (seekBar.thumbDrawable.getIntrinsicWidth() - pointSize) / 2;
                float top = seekBar.pointTop;
                float right = seekBar.pointBottom;
                PointSeekBar.TCPointView pointView = new PointSeekBar.TCPointView(seekBar.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(seekBar.thumbDrawable.getIntrinsicWidth(),
                        seekBar.thumbDrawable.getIntrinsicWidth());
                params.leftMargin = (int) leftMargin;
                RectF rect = pointView.rect;
                rect.left = left;
                rect.top = top;
                rect.right = right;
                rect.bottom = pointSize + left;
                pointView.setLayoutParams(params);
                int color = pointView.color = pointData.color;
                pointView.paint.setColor(color);
                // Each listener gets the loop index, so a tap can report which entry of points was
                // chosen.
                pointView.setOnClickListener(new PointClickListener(seekBar, pointView, i));
                seekBar.addView(pointView);
            }
            PointSeekBar.attachPoints(seekBar);
            // Clearing the flag only after every marker is added means later runs skip the rebuild
            // until the flag is set again.
            seekBar.needsLayout = false;
        }
        if(!seekBar.initialized) {
            float span = seekBar.rightEdge - seekBar.leftEdge;
            // Setting progressX and targetX to the same value, with velocity 0, places the thumb
            // without motion: progress 50 of maxValue 200 on a 400 px span gives 100.
            seekBar.progressX = seekBar.targetX = (float) seekBar.progress * 1f / seekBar.maxValue * span;
            seekBar.velocity = 0;
            seekBar.updateThumb();
            seekBar.refresh();

        }



    }
}
