/*
 * Animates a zoom in steps. Each run works out the milliseconds elapsed since startTime, capped at
 * duration, applies oldZoom + zoomRate × elapsed around the given center, and posts itself again
 * on the view's handler until duration is reached. startTime must come from
 * System.currentTimeMillis, and zoomRate is a change per millisecond. For example, oldZoom 1,
 * zoomRate 0.002 and duration 500 give 1.5 at 250 ms and end at exactly 2.0.
 */
package app.ui.misc;

import com.melvania.velrerex.my.view.ImageViewTouchBase;

public class ZoomRunnable implements Runnable {

        public final ImageViewTouchBase targetView;
        public final float duration;
        public final long startTime;
        public final float oldZoom;
        public final float zoomRate;
        public final float centerX;
        public final float centerY;

        public ZoomRunnable(ImageViewTouchBase targetView, float duration, long startTime, float oldZoom,
                float zoomRate, float centerX, float centerY) {
            this.targetView = targetView;
            this.duration = duration;
            this.startTime = startTime;
            this.oldZoom = oldZoom;
            this.zoomRate = zoomRate;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        @Override
        public void run() {
            long now = System.currentTimeMillis();
            float currentMs = Math.min(duration, now - startTime);
            float target = oldZoom + zoomRate * currentMs;
            targetView.zoomTo(target, centerX, centerY);
            // The run that reaches the cap applies the final zoom and does not post again.
            if (currentMs < duration) {
                targetView.handler.post(this);
            }
        }
    }
