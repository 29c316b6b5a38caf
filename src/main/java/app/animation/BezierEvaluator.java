package app.animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    public PointF control1;
    public PointF control2;

    public BezierEvaluator(PointF pointF, PointF pointF2) {
        this.control1 = pointF;
        this.control2 = pointF2;
    }

    @Override
    public Object evaluate(float f, Object obj, Object obj2) {
        PointF pointF = (PointF) obj;
        PointF pointF2 = (PointF) obj2;
        float f2 = 1.0f - f;
        PointF pointF3 = new PointF();
        float f3 = 3.0f * f2;
        float f4 = f2 * f2 * f2;
        float f5 = f * f * f;
        float f6 = f2 * f3 * f;
        float f7 = f3 * f * f;
        pointF3.x = (pointF2.x * f5) + ((this.control2.x * f7) + ((this.control1.x * f6) + (pointF.x * f4)));
        pointF3.y = (f5 * pointF2.y) + ((f7 * this.control2.y) + ((f6 * this.control1.y) + (f4 * pointF.y)));
        return pointF3;
    }
}
