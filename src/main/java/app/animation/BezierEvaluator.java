/*
 * Computes points on a cubic Bézier curve for an Android property animator. The two control points
 * are fixed when the evaluator is built, and each frame passes the fraction t along with the
 * animator's start and end PointF values. Every call returns a new PointF.
 */
package app.animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    public PointF control1;
    public PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        float u = 1.0f - t;
        PointF point = new PointF();
        float threeU = 3.0f * u;
        float startWeight = u * u * u;
        float endWeight = t * t * t;
        // These four weights are the cubic Bernstein terms u³, 3u²t, 3ut² and t³. At t = 0.5 they
        // are 0.125, 0.375, 0.375 and 0.125, which sum to 1, so the point is a weighted average of
        // the four points.
        float control1Weight = u * threeU * t;
        float control2Weight = threeU * t * t;
        point.x = (end.x * endWeight) + ((this.control2.x * control2Weight) + ((this.control1.x * control1Weight) + (start.x * startWeight)));
        point.y = (endWeight * end.y) + ((control2Weight * this.control2.y) + ((control1Weight * this.control1.y) + (startWeight * start.y)));
        return point;
    }
}
